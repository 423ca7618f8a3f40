/*
 * Drives a city search screen: before searching it shows chips for the user's past searches and
 * for hot cities from the server, and tapping a chip puts its text into the host activity's
 * SearchView and submits it. search() starts a paged request for the keyword, and loadMore fetches
 * further pages into resultData. A successful search stores the keyword at the front of a per-user
 * history capped at 10 entries. An error code of 106 switches to the no-result view and shows the
 * recommended list that updateRecommend fills.
 */
package com.zalveren.miaolive.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.app.ui.fragment.BaseFragment;
import com.google.android.material.internal.FlowLayout;
import com.rxjava.rxlife.RxLife;
import com.zalveren.miaolive.databinding.CityListBinding;
import com.zalveren.miaolive.model.CityAnchor;
import com.zalveren.miaolive.model.HotCity;
import com.zalveren.miaolive.model.SearchCityData;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.callback.NonEmptyListPredicate;
import com.zalveren.miaolive.ui.activity.SearchActivity;
import com.zalveren.miaolive.ui.activity.SearchOverseasActivity;
import com.zalveren.miaolive.ui.adapter.CityAnchorAdapter;
import com.zalveren.miaolive.ui.view.GridDividerDecoration;
import com.zalveren.miaolive.ui.view.LoadMoreRecyclerView;
import com.zalveren.miaolive.util.ApiUrls;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.KeyValueStore;
import com.zalveren.wanfenglive.R;

import httpsender.wrapper.param.RxHttp;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchCityFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Null until the hot-city request succeeds; hot-city chips exist only after that, and their
     * tags index into this list.
     */
    private List<HotCity> hotCities = null;
    /**
     * Snapshot taken by showHistory that history chip tags index into when a chip is tapped.
     */
    private List<String> historyCities = null;

    /**
     * Next page to request; search() resets it to 1 and each successful response increases it.
     */
    private int page = 1;
    private int totalPage = 1;

    private CityListBinding binding;
    private LoadMoreRecyclerView recommendList;
    private CityAnchorAdapter recommendAdapter;
    private List<CityAnchor> recommendData;
    /**
     * Both lists are shared with their adapters, so they are cleared and refilled in place, never
     * replaced.
     */
    private List<CityAnchor> resultData = null;

    private CityAnchorAdapter resultAdapter;

    private LinearLayout noResultLayout;
    private LinearLayout recommendLayout;

    /**
     * The last keyword passed to search(), reused by loadMore for later pages.
     */
    private String keyword;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, before onViewCreated builds the adapters around them.
        recommendData = new ArrayList<>();
        resultData = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search_city, container, false);
        binding.setClickListener(this);
        recommendLayout = binding.getRoot().findViewById(R.id.ll_recommend);
        noResultLayout = binding.getRoot().findViewById(R.id.ll_no_result);
        recommendList = binding.getRoot().findViewById(R.id.recommend_list);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The recommended section stays hidden until a search ends with error code 106.
        recommendLayout.setVisibility(View.GONE);
        recommendAdapter = new CityAnchorAdapter(recommendData, getContext());
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        recommendList.addItemDecoration(new GridDividerDecoration(getActivity()));
        recommendList.setLayoutManager(layoutManager);
        recommendList.setAdapter(recommendAdapter);
        resultAdapter = new CityAnchorAdapter(resultData, getContext());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        binding.cityResultList.addItemDecoration(new GridDividerDecoration(getActivity()));
        binding.cityResultList.setLayoutManager(gridLayoutManager);
        binding.cityResultList.setAdapter(resultAdapter);

        binding.cityResultList.setOnLoadMoreListener(this::loadMore);

        showHistory();
        // Responses that fail NonEmptyListPredicate are dropped, so onHotCitiesLoaded is not
        // called and no hot-city chips are built.
        RxHttp.get(ApiUrls.buildLiveUrl("/Room/GetHotCity"))
                .asResponseList(HotCity.class)
                .filter(new NonEmptyListPredicate())
                .as(RxLife.asOnMain(this))
                .subscribe(this::onHotCitiesLoaded, SearchCityFragment::onHotCityError);
    }

    private boolean loadMore() {
        // Returns false once every page is loaded; unlike other lists this shows no toast.
        if (page > totalPage) {
            return false;
        }
        loadSearchResult(keyword, page);
        return true;
    }

    private void onHotCitiesLoaded(List<HotCity> list) throws Exception {
        hotCities = list;
        showHotCities();
    }

    private void showHistory() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        historyCities = loadHistory();
        // Chips are rebuilt from scratch, so existing ones are removed first.
        FlowLayout flexBoxLayout = binding.searchCityContainer.findViewById(R.id.search_content_city);
        flexBoxLayout.removeAllViews();
        int len = historyCities.size();
        if (len == 0) {
            // With no history the whole history section is hidden.
            binding.searchCityContainer.setVisibility(View.GONE);
            return;
        }
        int padding = DensityUtil.dpToPx(10.0F);
        int buttonHeight = DensityUtil.dpToPx(40.0F);

        for (int i = 0; i < len; i++) {
            TextView button = new TextView(activity);
            button.setGravity(Gravity.CENTER);
            button.setBackgroundResource(R.drawable.selector_search_city_button);
            button.setTextSize(14);
            button.setPadding(padding, 0, padding, 0);
            button.setText(historyCities.get(i));
            button.setTextAppearance(activity, R.style.SearchUserButton);
            // The tag is the chip's index in historyCities, which onClick uses to find its text.
            button.setTag(i);
            button.setOnClickListener(this);
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, buttonHeight);
            flexBoxLayout.addView(button, params);
        }
    }

    /**
     * Keeps the history most recent first, with no duplicates and at most 10 entries. Saving B
     * into [A, B, C] gives [B, A, C], saving D gives [D, B, A, C], and with 11 entries only the
     * first 10 are stored. Entries are joined with commas, so a keyword containing a comma comes
     * back from loadHistory as several entries.
     */
    private void saveHistory(String user) {
        if (TextUtils.isEmpty(user)) {
            return;
        }
        int useridx = User.get().getIdx();
        List<String> historyUsers = loadHistory();
        int size = historyUsers.size();
        if (size == 0) {
            historyUsers.add(user);
        } else {
            boolean isExist = false;
            for (int i = 0; i < historyUsers.size(); i++) {
                String history = historyUsers.get(i);
                if (history.equals(user)) {
                    historyUsers.remove(i);
                    historyUsers.add(0, user);
                    isExist = true;
                    break;
                }
            }
            if (!isExist) {
                historyUsers.add(0, user);
            }

        }
        StringBuilder historyBuilder = new StringBuilder();
        int sizeTimes = historyUsers.size();
        // Only the first 10 entries are written, so the oldest entry falls off.
        if (sizeTimes > 10) {
            sizeTimes = 10;
        }
        for (int i = 0; i < sizeTimes; i++) {
            if (i > 0) {
                historyBuilder.append(",");
            }
            historyBuilder.append(historyUsers.get(i));
        }

        // The key is the user's index followed by "city", so each user keeps a separate history;
        // user 5 uses "5city".
        KeyValueStore.putString(String.valueOf(useridx) + "city", historyBuilder.toString());
    }

    /**
     * Returns a new, changeable list that saveHistory can add to and remove from; an empty stored
     * string gives an empty list.
     */
    private List<String> loadHistory() {
        List<String> historys = new ArrayList<>();
        int useridx = User.get().getIdx();
        String his = KeyValueStore.getString(String.valueOf(useridx) + "city", "");
        if (!TextUtils.isEmpty(his)) {
            historys.addAll(Arrays.asList(his.split(",")));
        }
        return historys;
    }

    private void clearHistory() {
        int useridx = User.get().getIdx();
        // Writes an empty string rather than removing the key, which loadHistory reads as no
        // history.
        KeyValueStore.putString(String.valueOf(useridx) + "city", "");
        ViewGroup historyCity = binding.searchCityContainer.findViewById(R.id.search_content_city);
        historyCity.removeAllViews();
        binding.searchCityContainer.setVisibility(View.GONE);
    }

    /**
     * Expects hotCities to be set; it is only called after the hot-city request succeeds.
     */
    private void showHotCities() {

        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        FlowLayout flexBoxLayout = binding.cityListContainer.findViewById(R.id.ll_content_city);
        flexBoxLayout.removeAllViews();

        int padding = DensityUtil.dpToPx(10.0F);
        int buttonHeight = DensityUtil.dpToPx(40.0F);
        int len = hotCities.size();
        for (int i = 0; i < len; i++) {
            HotCity hotCity = hotCities.get(i);
            TextView button = new TextView(activity);
            button.setGravity(Gravity.CENTER);
            button.setBackgroundResource(R.drawable.selector_city_button);
            button.setTextSize(14);
            button.setPadding(padding, 0, padding, 0);
            button.setText(hotCity.getPosition());
            button.setTextAppearance(activity, R.style.SearchCityButton);
            button.setTag(i);
            button.setOnClickListener(this);
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, buttonHeight);
            flexBoxLayout.addView(button, params);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The delete button clears the history; every other click is treated as a chip, identified
        // by its parent layout.
        if (id == R.id.search_city_delete) {
            clearHistory();
            return;
        }
        ViewParent parent = v.getParent();
        if (parent == null) {
            return;
        }
        if (parent instanceof View) {
            int parentId = ((View) parent).getId();
            // Chip tags are Integer indexes set in showHistory and showHotCities.
            int index = (int) v.getTag();
            String searchItem = null;

            if (parentId == R.id.ll_content_city) {
                if (index < hotCities.size()) {
                    HotCity hotCity = hotCities.get(index);
                    searchItem = hotCity.getPosition();
                }
            } else if (parentId == R.id.search_content_city) {
                // Indexes outside the list leave searchItem null, and that null is still passed to
                // the SearchView.
                if (index >= 0 && index < historyCities.size()) {
                    searchItem = historyCities.get(index);
                }
            }

            if (getActivity() instanceof SearchActivity) {
                SearchActivity searchActivity = (SearchActivity) getActivity();
                // The true argument submits the query, not just fills the field.
                searchActivity.getSearchView().setQuery(searchItem, true);
            }
            if (getActivity() instanceof SearchOverseasActivity) {
                SearchOverseasActivity searchOverseasActivity = (SearchOverseasActivity) getActivity();
                searchOverseasActivity.getSearchView().setQuery(searchItem, true);
            }
        }
    }

    /**
     * Replaces the recommended anchors shown under the no-result message; other code calls this
     * from outside.
     */
    public void updateRecommend(List<CityAnchor> list) {
        recommendData.clear();
        recommendData.addAll(list);
        recommendAdapter.notifyDataSetChanged();
    }

    /**
     * Starts a new search at page 1; the old results are cleared only when its first page arrives.
     */
    public void search(String input) {
        keyword = input;
        page = 1;
        loadSearchResult(keyword, page);
    }

    private void loadSearchResult(String keyword, int page) {
        // The keyword is sent as the form field "where"; doFinally hides the hot-city and history
        // sections when the request ends, whether it succeeds or fails.
        RxHttp.postForm(ApiUrls.buildLiveUrl("/Room/SearchByPosition")).add("where", (Object) keyword).add("page", page)
                .asResponse(SearchCityData.class).observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::hideResult)
                .as(RxLife.as(this))
                .subscribe(searchCityData -> onSearchLoaded(keyword, page, searchCityData), this::onSearchError);
    }

    private void hideResult() throws Exception {
        binding.cityListContainer.setVisibility(View.GONE);
        binding.searchCityContainer.setVisibility(View.GONE);
    }

    /**
     * Only the page 1 response sets totalPage and clears old results. If page 1 reports totalPage
     * 2, page becomes 2, the next loadMore fetches page 2, and page then becomes 3, which stops
     * loadMore.
     */
    private void onSearchLoaded(String keyword, int page, SearchCityData searchCityData) throws Exception {
        binding.cityResultList.setLoading(false);
        // The keyword enters history only after a successful response.
        saveHistory(keyword);
        noResultLayout.setVisibility(View.GONE);
        recommendLayout.setVisibility(View.GONE);
        binding.cityResultList.setVisibility(View.VISIBLE);
        if (page == 1) {
            resultData.clear();
            totalPage = searchCityData.getTotalPage();
        }
        resultData.addAll(searchCityData.getList());
        resultAdapter.notifyDataSetChanged();
        nextPage();
    }

    boolean onSearchError(Throwable th) {
        // errors without a numeric code are handled like any other failure
        int code;
        try {
            code = Integer.parseInt(th.getLocalizedMessage());
        } catch (NumberFormatException e) {
            code = -1;
        }
        // Code 106 hides the result list and shows the no-result message together with the
        // recommended section.
        if (code == 106) {
            noResultLayout.setVisibility(View.VISIBLE);
            binding.cityResultList.setVisibility(View.GONE);
            recommendLayout.setVisibility(View.VISIBLE);
        } else {
            // Other failures only end the loading state and leave the current results as they
            // were.
            binding.cityResultList.setLoading(false);
        }
        return false;
    }

    private void nextPage() {
        page++;
    }

    /**
     * A failed hot-city request is ignored, and no hot-city chips are added.
     */
    static boolean onHotCityError(Throwable throwable) {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
