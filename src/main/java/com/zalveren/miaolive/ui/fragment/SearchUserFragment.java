/*
 * Shows a user search screen with three parts: a grid of city anchors, a row of the current user's
 * past keywords, and a paged list of search results. search() resets to page 1 and posts the
 * keyword, the page and the user idx to the SearchUser endpoint. Each successful response replaces
 * or extends the result list, advances the page counter and saves the keyword to history. The
 * list's load-more callback keeps requesting pages until page exceeds totalPage. History lives in
 * KeyValueStore under the user idx as one comma-joined string, newest first, with at most 10
 * entries.
 */
package com.zalveren.miaolive.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.ui.fragment.BaseFragment;
import com.google.android.material.internal.FlowLayout;
import com.rxjava.rxlife.RxLife;
import com.zalveren.miaolive.databinding.SearchCityListBinding;
import com.zalveren.miaolive.model.CityAnchor;
import com.zalveren.miaolive.model.Search;
import com.zalveren.miaolive.model.SearchData;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.ui.activity.SearchActivity;
import com.zalveren.miaolive.ui.activity.SearchOverseasActivity;
import com.zalveren.miaolive.ui.adapter.CityAnchorAdapter;
import com.zalveren.miaolive.ui.adapter.SearchAdapter;
import com.zalveren.miaolive.ui.view.GridDividerDecoration;
import com.zalveren.miaolive.ui.view.LineDividerDecoration;
import com.zalveren.miaolive.util.ApiUrls;
import com.zalveren.miaolive.util.AppFlavor;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.KeyValueStore;
import com.zalveren.miaolive.util.KeyboardUtils;
import com.zalveren.wanfenglive.R;

import httpsender.wrapper.param.RxHttp;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchUserFragment extends BaseFragment implements View.OnClickListener {
    private SearchCityListBinding binding;
    private List<CityAnchor> cityAnchors;
    private List<Search> searches;
    private SearchAdapter searchAdapter;
    /**
     * page is the next page to request and totalPage is the count from the last response. For
     * example, after a page-1 success reporting 3 pages, page becomes 2, and load-more keeps
     * requesting until page reaches 4.
     */
    private int page = 1, totalPage = 1;
    /**
     * Read from the "type" argument in onViewCreated; in this mode searchContainer stays hidden,
     * even when there are no results.
     */
    private boolean isSimpleMode;

    private String keyword;
    /**
     * Snapshot loaded by showSearchRecords; history chips carry indices into this list, and
     * onClick reads it. saveSearchRecord writes to storage but does not refresh this field.
     */
    private List<String> searchRecords;


    private CityAnchorAdapter cityAnchorAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both lists are created once and later handed to the adapters, so updateCityAnchors and
        // onSearchSuccess must change them in place rather than replace them, or the adapters
        // would keep showing stale lists.
        cityAnchors = new ArrayList<>();
        searches = new ArrayList<>();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search_user, container, false);
        binding.setClickListener(this);
        return binding.getRoot();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity == null) return;

        cityAnchorAdapter = new CityAnchorAdapter(cityAnchors, activity);
        // City anchors are laid out three per row.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);

        binding.searchResultList.addItemDecoration(new GridDividerDecoration(activity));
        binding.searchResultList.setLayoutManager(layoutManager);
        binding.searchResultList.setAdapter(cityAnchorAdapter);
        // Any change in scroll state, including the start of a drag, hides the soft keyboard.
        binding.searchResultList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                KeyboardUtils.hideKeyboard(activity);
            }
        });

        searchAdapter = new SearchAdapter(activity, searches);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getContext());
        binding.cityList.setLayoutManager(layoutManager1);
        binding.cityList.addItemDecoration(new LineDividerDecoration(getContext(), layoutManager1.getOrientation()));
        binding.cityList.setAdapter(searchAdapter);
        // The boolean from loadNextPage tells the list whether a request was started.
        binding.cityList.setOnLoadMoreListener(() -> loadNextPage());

        showSearchRecords();

        Bundle bundle = getArguments();
        // Only a "type" argument equal to "1" turns simple mode on; missing arguments or any other
        // value leave it off.
        isSimpleMode = bundle != null && "1".equals(bundle.getString("type"));
        if (isSimpleMode) {
            binding.searchContainer.setVisibility(View.GONE);
        }
    }


    /**
     * page is advanced only in onSearchSuccess, so a failed request leaves page unchanged and the
     * next load-more retries the same page.
     */
    private boolean loadNextPage() {
        if (page <= totalPage) {
            requestSearch(keyword, page);
            return true;
        }
        return false;
    }

    /**
     * Copies into the list the adapter already holds; it needs onViewCreated to have run so that
     * cityAnchorAdapter exists.
     */
    public void updateCityAnchors(List<CityAnchor> cityAnchors) {
        this.cityAnchors.clear();
        this.cityAnchors.addAll(cityAnchors);
        cityAnchorAdapter.notifyDataSetChanged();
    }

    /**
     * The keyword is kept so that load-more pages reuse it, and resetting page to 1 makes the
     * first response clear the old results.
     */
    public void search(String keyword) {
        this.keyword = keyword;
        page = 1;
        requestSearch(keyword, page);
    }

    private void requestSearch(final String keyword, final int page) {
        // Both flavors use the same path; only the host builder differs.
        String url = AppFlavor.isMoreinApp() ? ApiUrls.buildTw1Url("/UserInfo/SearchUser") : ApiUrls.buildLiveUrl("/UserInfo/SearchUser");

        // The form carries the keyword, page and user idx. The response is handled on the main
        // thread, doFinally stops the loading indicator on success and on error alike, and RxLife
        // ties the subscription to this fragment's lifecycle.
        RxHttp.postForm(url)
                .add("where", (Object) keyword)
                .add("page", page)
                .add("useridx", User.get().getIdx())
                .asResponse(SearchData.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::hideLoading)
                .as(RxLife.as(this))
                .subscribe(res -> onSearchSuccess(keyword, page, res), this::onSearchError);
    }

    private void hideLoading() throws Exception {
        binding.cityList.setLoading(false);
    }

    /**
     * keyword and page are the values captured when the request was made, not the current fields.
     * Results replace the history and search panels and the empty view.
     */
    private void onSearchSuccess(String keyword, int page, SearchData res) throws Exception {
        binding.searchCityContainer.setVisibility(View.GONE);
        binding.searchContainer.setVisibility(View.GONE);
        binding.noResultLayout.emptyView.setVisibility(View.GONE);
        binding.cityList.setVisibility(View.VISIBLE);

        // History is saved only after a successful search; saveSearchRecord ignores an empty
        // keyword.
        saveSearchRecord(keyword);

        totalPage = res.getTotalPage();
        // Page 1 replaces the results and later pages append to them.
        if (page == 1) {
            searches.clear();
        }
        searches.addAll(res.getList());
        searchAdapter.notifyDataSetChanged();
        // Runs after the items are added; for example, loading page 1 leaves page at 2 for the
        // next load-more.
        nextPage();
    }

    boolean onSearchError(Throwable throwable) {
        // The error message is read as a decimal code; any other message counts as another error.
        // Code 106 means no result: the empty view is shown instead of the list.
        int code;
        try {
            code = Integer.parseInt(throwable.getLocalizedMessage());
        } catch (NumberFormatException e) {
            code = -1;
        }
        if (code == 106) {
            binding.searchCityContainer.setVisibility(View.GONE);
            binding.noResultLayout.emptyView.setVisibility(View.VISIBLE);
            binding.cityList.setVisibility(View.GONE);
            if (!isSimpleMode) {
                binding.searchContainer.setVisibility(View.VISIBLE);
            }
        } else {
            // Any other error only stops the loading indicator and leaves the current results on
            // screen.
            binding.cityList.setLoading(false);
        }
        return false;
    }


    private void nextPage() {
        page++;
    }


    /**
     * Rebuilds the history chips from storage, one TextView per keyword. Each chip's tag is its
     * index and its clicks go to onClick; with no history, the whole history panel is hidden.
     */
    private void showSearchRecords() {
        FragmentActivity activity = getActivity();
        if (activity == null) return;

        searchRecords = loadSearchRecords();
        FlowLayout flowLayout = binding.searchCityContainer.findViewById(R.id.flow_search_record);

        // Old chips are cleared first so that rebuilding does not duplicate them.
        flowLayout.removeAllViews();

        final int count = searchRecords.size();
        if (count == 0) {
            binding.searchCityContainer.setVisibility(View.GONE);
            return;
        }

        // Each chip has 10dp horizontal padding and a fixed height of 40dp; its width wraps the
        // text.
        final int paddingHoriSize = DensityUtil.dp2px(10.0F);
        final int height = DensityUtil.dp2px(40.0F);
        for (int i = 0; i < count; i++) {
            TextView textView = new TextView(activity);
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(paddingHoriSize, 0, paddingHoriSize, 0);
            textView.setBackgroundResource(R.drawable.selector_search_city_button);
            textView.setTextSize(14);
            textView.setText(searchRecords.get(i));
            textView.setTextAppearance(activity, R.style.SearchUserButton);
            // The index tag is how onClick finds the chip's keyword in searchRecords.
            textView.setTag(i);
            textView.setOnClickListener(this);

            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, height);
            flowLayout.addView(textView, params);
        }
    }

    /**
     * Moves the keyword to the front of the history. For example, stored "a,b,c" with keyword "b"
     * becomes "b,a,c", and keyword "d" becomes "d,a,b,c". The key is the user idx as a string, so
     * each account has its own history.
     */
    private void saveSearchRecord(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        int idx = User.get().getIdx();
        List<String> searchRecords = loadSearchRecords();
        if (searchRecords.size() == 0) {
            searchRecords.add(keyword);
        } else {
            boolean contains = false;
            // Stops at the first match, which is removed and reinserted at index 0.
            for (int i = 0; i < searchRecords.size(); i++) {
                if (searchRecords.get(i).equals(keyword)) {
                    searchRecords.remove(i);
                    contains = true;
                    searchRecords.add(0, keyword);
                    break;
                }
            }
            if (!contains) {
                searchRecords.add(0, keyword);
            }
        }
        StringBuilder sb = new StringBuilder();
        int size = searchRecords.size();
        // Only the newest 10 entries are written, so an 11th keyword pushes the oldest one out.
        if (size > 10) {
            size = 10;
        }
        for (int i = 0; i < size; i++) {
            if (i > 0) {
                sb.append(",");
            }
            sb.append(searchRecords.get(i));
        }
        KeyValueStore.putString(String.valueOf(idx), sb.toString());
    }

    /**
     * A missing or empty value gives an empty list. The split parts are copied into an ArrayList
     * so that callers can add and remove entries, which the fixed-size list from Arrays.asList
     * would not allow.
     */
    private List<String> loadSearchRecords() {
        List<String> searchRecords = new ArrayList<>();
        int idx = User.get().getIdx();
        String value = KeyValueStore.getString(String.valueOf(idx), "");
        if (!TextUtils.isEmpty(value)) {
            searchRecords.addAll(Arrays.asList(value.split(",")));
        }
        return searchRecords;
    }

    /**
     * Writes an empty string under the user key, so loadSearchRecords then returns an empty list.
     */
    private void clearSearchRecords() {
        KeyValueStore.putString(String.valueOf(User.get().getIdx()), "");
        FlowLayout flowLayout = binding.searchCityContainer.findViewById(R.id.flow_search_record);
        flowLayout.removeAllViews();
        binding.searchCityContainer.setVisibility(View.GONE);
    }

    /**
     * The delete button clears history; any other view with an Integer tag is treated as a history
     * chip.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.search_user_delete) {
            clearSearchRecords();
        } else {
            if (v.getTag() instanceof Integer) {
                Integer recordIndex = (Integer) v.getTag();
                if (recordIndex >= 0 && recordIndex <= searchRecords.size()) {
                    // The host may be either search activity; setQuery with submit set to true
                    // sends the chip's keyword as a new query.
                    if (getActivity() instanceof SearchActivity) {
                        SearchActivity activity = (SearchActivity) getActivity();
                        activity.getSearchView().setQuery(searchRecords.get(recordIndex), true);
                    }
                    if (getActivity() instanceof SearchOverseasActivity) {
                        SearchOverseasActivity activity = (SearchOverseasActivity) getActivity();
                        activity.getSearchView().setQuery(searchRecords.get(recordIndex), true);
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null if the view was never created, because the adapter is built in onViewCreated.
        if (searchAdapter != null) {
            searchAdapter.stopAnimation();
        }
    }
}
