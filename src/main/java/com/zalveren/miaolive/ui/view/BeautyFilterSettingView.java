/*
 * A RelativeLayout panel lets the user tune face-beauty parameters and pick a portrait filter, and
 * passes each change on to a BeautyFilterListener. During construction it reads saved settings as
 * JSON from KeyValueStore into a 12-slot beautyValues array, a filter strength and a filter name.
 * It then builds item lists, adapters and seek bars seeded from those values, wires click
 * listeners, and applies the saved or default portrait filter. Categories are integer keys shared
 * by categoryKeys, selectedItemIndex and selectedCategory. The tab list shows four tabs, whose
 * positions 2 and 3 are remapped to categories 4 (filter) and 5 (adjust). Picking an item sets
 * beautyType through setBeautyType, and dragging the seek bar sends that type and progress/100 to
 * the listener. All three listener calls are skipped while no listener is set.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.zalveren.miaolive.callback.BeautyFilterListener;
import com.zalveren.miaolive.model.AnchorBeautyType;
import com.zalveren.miaolive.ui.adapter.BeautyItemAdapter;
import com.zalveren.miaolive.ui.adapter.BeautyOptionsAdapter;
import com.zalveren.miaolive.ui.adapter.FilterAdapter;
import com.zalveren.miaolive.util.GsonUtils;
import com.zalveren.miaolive.util.KeyValueStore;
import com.zalveren.wanfenglive.R;
import sensetime.senseme.com.effects.common.EffectUtils;
import sensetime.senseme.com.effects.model.BeautyItem;
import sensetime.senseme.com.effects.model.BeautyOption;
import sensetime.senseme.com.effects.model.FilterItem;
import sensetime.senseme.com.effects.utils.FilterUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Description:美颜和调节的设置界面
 */
public class BeautyFilterSettingView extends RelativeLayout implements
        View.OnClickListener {

    private Context context;

    // 滤镜特效选项和美颜特效选项包括旗下所有选项
    private RelativeLayout beautyAndFilterLayout;
    //美颜选项布局大布局
    private LinearLayout beautyOptionsLayout;
    private RecyclerView beautyOptionsList;   //美颜的选项
    private RecyclerView filterIconsList;

    private BeautyOptionsAdapter beautyCategoryAdapter; //美颜的类别适配器
    private ArrayList<BeautyOption> beautyCategories; //美颜类别

    private BeautyItemAdapter baseBeautyAdapter; //美颜基础适配器
    private BeautyItemAdapter professionalBeautyAdapter; //美颜专业适配器
    private BeautyItemAdapter microBeautyAdapter; //美颜微整形适配器
    private BeautyItemAdapter adjustBeautyAdapter; //调整
    //美颜基础类别
    private RecyclerView baseBeautyList;
    //滤镜
    private LinearLayout portraitGroupLayout;

    private ImageView filterGroupIcon;
    private LinearLayout filterGroupsLayout;
    private RelativeLayout filterIconsLayout;


    private IndicatorSeekBar beautySeekBar; //特效功能数值seekbar
    private TextView filterGroupText;
    private TextView filterStrengthText; //滤镜强度百分比
    private android.widget.SeekBar filterStrengthSeekBar; //滤镜强度seekbar
    private RelativeLayout filterStrengthLayout;

    /**
     * Active category key: 0 base, 1 shape, 4 filter or 5 adjust, as set by the tab listener.
     * Categories 0, 1, 2 and 5 have entries in categoryKeys and selectedItemIndex; 4 has neither,
     * so beauty seek-bar code only runs while another category is active.
     */
    private int selectedCategory = 0;
    /**
     * Item adapters keyed by category name ("baseBeauty", "professionalBeauty", "microBeauty",
     * "adjustBeauty"). All four share the single baseBeautyList RecyclerView, which swaps between
     * them when the tab changes.
     */
    private HashMap<String, BeautyItemAdapter> beautyAdapters = new HashMap<>();

    /**
     * Item lists keyed by the same category names. Each BeautyItem's progress is the 0-100 value
     * the seek bar shows for it, and it is read back whenever that item or tab is reselected.
     */
    private HashMap<String, ArrayList<BeautyItem>> beautyItemsByCategory = new HashMap<>();
    /**
     * Maps a category key to its name in beautyItemsByCategory and beautyAdapters: 0 baseBeauty, 1
     * professionalBeauty, 2 microBeauty, 5 adjustBeauty.
     */
    private HashMap<Integer, String> categoryKeys = new HashMap<>();
    /**
     * Remembers, per category key, which item position is selected, so that returning to a tab
     * restores both the seek bar and beautyType for that item.
     */
    private HashMap<Integer, Integer> selectedItemIndex = new HashMap<>();
    /**
     * Filter adapters keyed by group name. Only "filter_portrait" is ever attached to
     * filterIconsList or given a click listener.
     */
    private HashMap<String, FilterAdapter> filterAdapters = new HashMap<>();
    private HashMap<String, ArrayList<FilterItem>> filterItems = new HashMap<>();

    /**
     * -1 until a portrait filter has been applied, then 0. resetFilterPanel combines it with
     * selectedPortraitFilter to decide whether to show the strength bar.
     */
    private int portraitGroupState = -1;
    /**
     * Position in the portrait filter list of the applied filter. It stays -1 when nothing is
     * applied or the "original" entry at position 0 is chosen.
     */
    private int selectedPortraitFilter = -1;
    private BeautyFilterListener beautyEffectListener;

    /**
     * Effect code sent with every beauty seek-bar change. It starts at 4, which is the code
     * setBeautyType gives base item 0, the item selected at startup.
     */
    private int beautyType = 4;
    /**
     * 29 default values. Only indices 10 to 25 and 28 are read, to seed the micro-shaping items.
     * All of those entries are 0.00, so those items start at progress 0.
     */
    private float[] defaultBeautyValues = new float[]{
            0.36f, 0.74f, 0.02f, 0.13f, 0.11f,
            0.10f, 0.00f, 0.00f, 0.00f, 0.00f, 0.00f, 0.00f, 0.00f,
            0.00f, 0.00f,0.00f, 0.00f, 0.00f,0.00f, 0.00f, 0.00f, 0.00f, 0.00f,
            0.00f, 0.00f, 0.00f, 0.00f, 0.00f, 0.00f  };  //默认美颜参数
    /**
     * Saved values by slot, filled by loadBeautyParams via mapBeautyCode. Slots 0-3 seed the base
     * items, 4-8 the shape items and 9-11 the adjust items.
     */
    private float[] beautyValues = new float[12];

    /**
     * Saved filter strength already scaled to 0-100 for the strength seek bar.
     */
    private int initialFilterStrength;
    /**
     * Saved filter name. When it is empty, "babypink" is used as the default when searching the
     * portrait list.
     */
    private String filterName;


    /**
     * Chains to the three-argument constructor with no attributes.
     */
    public BeautyFilterSettingView(Context context) {
        this(context, null);
    }

    /**
     * Chains to the full constructor with default style 0.
     */
    public BeautyFilterSettingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BeautyFilterSettingView(Context context, AttributeSet attrs,
                                   int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;

        // Must run before initView, because initBeautyOptions reads beautyValues and
        // initialFilterStrength, and the default-filter search reads filterName. loadBeautyParams
        // substitutes a fresh AnchorBeautyType when given null.
        loadBeautyParams(GsonUtils.fromJson2(KeyValueStore.getString("beauty_params", ""), AnchorBeautyType.class)); // 加载美颜特效参数
        initView();
    }

    /**
     * Builds the panel. The order matters: initBeautyOptions creates the views and adapters that
     * bindListeners and the filter-selection code below dereference.
     */
    private void initView() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates into this view itself, so the findViewById calls below resolve against the
        // inflated layout.
        inflater.inflate(R.layout.view_beauty_setting, this);
        beautyOptionsLayout = findViewById(R.id.ll_base_beauty_options);
        // On Android, setting even a null click listener marks the layout clickable, so taps on
        // its empty area are consumed by it.
        beautyOptionsLayout.setOnClickListener(null);

        initBeautyOptions();
        bindListeners();

        //更新滤镜选中item
        resetPortraitSelection();
        setDefaultFilter();


        // Repeats the setDefaultFilter search. The loop has no break, so if several items share
        // the name, the last match's index is kept. Because the listener is still null inside the
        // constructor, applyFilterStyle sends nothing here.
        if (filterItems.get("filter_portrait").size() > 0) {
            for (int i = 0; i < filterItems.get("filter_portrait").size(); i++) {
                String name = filterItems.get("filter_portrait").get(i).name;
                if (name.equals(TextUtils.isEmpty(filterName) ? "babypink" : filterName))
                    selectedPortraitFilter = i;
            }
            if (selectedPortraitFilter >= 0) {
                portraitGroupState = 0;
                filterAdapters.get("filter_portrait").setSelectedPosition(selectedPortraitFilter);
                FilterItem item = filterItems.get("filter_portrait").get(selectedPortraitFilter);
                applyFilterStyle(item.name, item.model);
                ((ImageView) findViewById(R.id.iv_filter_group_portrait))
                        .setImageDrawable(getResources().getDrawable(R.drawable.icon_portrait_selected));
                ((TextView) findViewById(R.id.tv_filter_group_portrait)).setTextColor(Color.parseColor("#c460e1"));
                filterAdapters.get("filter_portrait").notifyDataSetChanged();
            }
        }
    }

    /**
     * Creates the beauty seek bar, the four item lists with their adapters, the category tabs, the
     * four filter groups and the filter-strength bar, all seeded from the values loaded by
     * loadBeautyParams.
     */
    private void initBeautyOptions() {
        //美颜各种属性选项
        beautySeekBar = findViewById(R.id.beauty_item_seekbar);
        beautySeekBar
                .setOnSeekBarChangeListener(new android.widget.SeekBar.OnSeekBarChangeListener() {

                    @Override
                    public void onStopTrackingTouch(android.widget.SeekBar seekBar) {
                    }

                    @Override
                    public void onStartTrackingTouch(android.widget.SeekBar seekBar) {
                    }

                    @Override
                    public void onProgressChanged(android.widget.SeekBar seekBar, int progress,
                                                  boolean fromUser) {
                        // Only user drags are forwarded. The tab and item listeners call
                        // setProgress programmatically, which must not push a value to the
                        // listener or overwrite the stored progress.
                        if (fromUser) {
                            // For the converted items, the value from EffectUtils.progressToValue
                            // is what is shown, sent (divided by 100) and stored. valueToProgress
                            // converts it back when the item is reselected.
                            if (isPercentageBeauty()) {
                                beautySeekBar.updateTextview(EffectUtils.progressToValue(progress));
                                setBeautyParam(beautyType, EffectUtils.progressToValue(progress) / 100f);
                                beautyItemsByCategory.get(categoryKeys.get(selectedCategory)).get(selectedItemIndex.get(selectedCategory)).setProgress(EffectUtils.progressToValue(progress));
                            } else {
                                beautySeekBar.updateTextview(progress);
                                // Example: progress 74 on the 红润 item, with beautyType 1, sends
                                // setBeautyParam(1, 0.74) and stores 74 on the item.
                                setBeautyParam(beautyType, (float) progress / 100);
                                beautyItemsByCategory.get(categoryKeys.get(selectedCategory)).get(selectedItemIndex.get(selectedCategory)).setProgress(progress);
                            }
                            // Redraws only the edited item so that its displayed progress follows
                            // the bar.
                            beautyAdapters.get(categoryKeys.get(selectedCategory)).notifyItemChanged(selectedItemIndex.get(selectedCategory));
                        }
                    }
                });

        //基础美颜类别
        baseBeautyList = findViewById(R.id.rv_beauty_base);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        baseBeautyList.setLayoutManager(mLayoutManager);
        baseBeautyList.addItemDecoration(new SpacingItemDecoration(EffectUtils.dip2px(context, 15)));

        //基础数组
        ArrayList<BeautyItem> dataList = new ArrayList<>();
        //bitmap为美颜功能图标
        dataList.add(new BeautyItem("美白",
                BitmapFactory.decodeResource(context.getResources(), R.drawable.beauty_whiten_unselected),
                BitmapFactory.decodeResource(context.getResources(), R.drawable.beauty_whiten_selected)));
        dataList.add(new BeautyItem("红润",
                BitmapFactory.decodeResource(context.getResources(), R.drawable.beauty_redden_unselected),
                BitmapFactory.decodeResource(context.getResources(), R.drawable.beauty_redden_selected)));
        dataList.add(new BeautyItem("磨皮",
                BitmapFactory.decodeResource(context.getResources(), R.drawable.beauty_smooth_unselected),
                BitmapFactory.decodeResource(context.getResources(), R.drawable.beauty_smooth_selected)));
        dataList.add(new BeautyItem("去高光",
                BitmapFactory.decodeResource(context.getResources(), R.drawable.beauty_dehighlight_unselected),
                BitmapFactory.decodeResource(context.getResources(), R.drawable.beauty_dehighlight_selected)));

        // Saved fractions become 0-100 progress, with the cast truncating toward zero. For
        // example, a stored 0.36 in slot 0 gives progress 36 on the 美白 item.
        dataList.get(0).setProgress((int) (beautyValues[0]  * 100));
        dataList.get(1).setProgress((int) (beautyValues[1]  * 100));
        dataList.get(2).setProgress((int) (beautyValues[2] * 100));
        dataList.get(3).setProgress((int) (beautyValues[3]  * 100));

        // The seek bar starts on base item 0, matching the initial beautyType of 4 and
        // selectedItemIndex 0.
        beautySeekBar.getSeekBar().setProgress((int) (beautyValues[0]  * 100));
        beautySeekBar.updateTextview((int) (beautyValues[0]  * 100));

        beautyItemsByCategory.put("baseBeauty", dataList);
        baseBeautyAdapter = new BeautyItemAdapter(context, dataList);
        beautyAdapters.put("baseBeauty", baseBeautyAdapter);
        // Only the base adapter is attached here. The other category adapters are attached when
        // their tab is selected.
        categoryKeys.put(0, "baseBeauty");
        baseBeautyList.setAdapter(baseBeautyAdapter);

        //专业美形
        dataList = new ArrayList<>();
        dataList.add(new BeautyItem("瘦脸",
                BitmapFactory.decodeResource(context.getResources(), R.drawable.beauty_shrink_face_unselected),
                BitmapFactory.decodeResource(context.getResources(), R.drawable.beauty_shrink_face_selected)));
        dataList.add(new BeautyItem("大眼",
                BitmapFactory.decodeResource(context.getResources(), R.drawable.beauty_enlargeeye_unselected),
                BitmapFactory.decodeResource(context.getResources(), R.drawable.beauty_enlargeeye_selected)));
        dataList.add(new BeautyItem("小脸",
                BitmapFactory.decodeResource(context.getResources(), R.drawable.beauty_small_face_unselected),
                BitmapFactory.decodeResource(context.getResources(), R.drawable.beauty_small_face_selected)));
        dataList.add(new BeautyItem("窄脸",
                BitmapFactory.decodeResource(context.getResources(), R.drawable.beauty_narrow_face_unselected),
                BitmapFactory.decodeResource(context.getResources(), R.drawable.beauty_narrow_face_selected)));
        dataList.add(new BeautyItem("圆眼",
                BitmapFactory.decodeResource(context.getResources(), R.drawable.beauty_round_eye_unselected),
                BitmapFactory.decodeResource(context.getResources(), R.drawable.beauty_round_eye_selected)));
        // Shape items read slots 4-8. For example, a saved code 6 lands in slot 4 via
        // mapBeautyCode and seeds the 瘦脸 item.
        dataList.get(0).setProgress((int) (beautyValues[4] * 100));
        dataList.get(1).setProgress((int) (beautyValues[5] * 100));
        dataList.get(2).setProgress((int) (beautyValues[6] * 100));
        dataList.get(3).setProgress((int) (beautyValues[7] * 100));
        dataList.get(4).setProgress((int) (beautyValues[8]  * 100));

        beautyItemsByCategory.put("professionalBeauty", dataList);
        professionalBeautyAdapter = new BeautyItemAdapter(context, dataList);
        beautyAdapters.put("professionalBeauty", professionalBeautyAdapter);
        categoryKeys.put(1, "professionalBeauty");

        //微整形
        dataList = new ArrayList<>();
        dataList.add(new BeautyItem("瘦脸型",
                BitmapFactory.decodeResource(context.getResources(), R.drawable.beauty_thin_face_unselected),
                BitmapFactory.decodeResource(context.getResources(), R.drawable.beauty_thin_face_selected)));
        dataList.add(new BeautyItem("下巴",
                BitmapFactory.decodeResource(context.getResources(), R.drawable.beauty_chin_unselected),
                BitmapFactory.decodeResource(context.getResources(), R.drawable.beauty_chin_selected)));
        dataList.add(new BeautyItem("额头",
                BitmapFactory.decodeResource(context.getResources(), R.drawable.beauty_forehead_unselected),
                BitmapFactory.decodeResource(context.getResources(), R.drawable.beauty_forehead_selected)));
        dataList.add(new BeautyItem("苹果肌",
                BitmapFactory.decodeResource(context.getResources(), R.drawable.beauty_apple_musle_unselected),
                BitmapFactory.decodeResource(context.getResources(), R.drawable.beauty_apple_musle_selected)));
        dataList.add(new BeautyItem("瘦鼻翼",
                BitmapFactory.decodeResource(context.getResources(), R.drawable.beauty_thin_nose_unselected),
                BitmapFactory.decodeResource(context.getResources(), R.drawable.beauty_thin_nose_selected)));
        dataList.add(new BeautyItem("长鼻",
                BitmapFactory.decodeResource(context.getResources(), R.drawable.beauty_long_nose_unselected),
                BitmapFactory.decodeResource(context.getResources(), R.drawable.beauty_long_nose_selected)));
        dataList.add(new BeautyItem("侧脸隆鼻",
                BitmapFactory.decodeResource(context.getResources(), R.drawable.beauty_profile_rhinoplasty_unselected),
                BitmapFactory.decodeResource(context.getResources(), R.drawable.beauty_profile_rhinoplasty_selected)));
        dataList.add(new BeautyItem("嘴型",
                BitmapFactory.decodeResource(context.getResources(), R.drawable.beauty_mouth_type_unselected),
                BitmapFactory.decodeResource(context.getResources(), R.drawable.beauty_mouth_type_selected)));
        dataList.add(new BeautyItem("缩人中",
                BitmapFactory.decodeResource(context.getResources(), R.drawable.beauty_philtrum_unselected),
                BitmapFactory.decodeResource(context.getResources(), R.drawable.beauty_philtrum_selected)));
        dataList.add(new BeautyItem("眼距",
                BitmapFactory.decodeResource(context.getResources(), R.drawable.beauty_eye_distance_unselected),
                BitmapFactory.decodeResource(context.getResources(), R.drawable.beauty_eye_distance_selected)));
        dataList.add(new BeautyItem("眼睛角度",
                BitmapFactory.decodeResource(context.getResources(), R.drawable.beauty_eye_angle_unselected),
                BitmapFactory.decodeResource(context.getResources(), R.drawable.beauty_eye_angle_selected)));
        dataList.add(new BeautyItem("开眼角",
                BitmapFactory.decodeResource(context.getResources(), R.drawable.beauty_open_canthus_unselected),
                BitmapFactory.decodeResource(context.getResources(), R.drawable.beauty_open_canthus_selected)));
        dataList.add(new BeautyItem("亮眼",
                BitmapFactory.decodeResource(context.getResources(), R.drawable.beauty_bright_eye_unselected),
                BitmapFactory.decodeResource(context.getResources(), R.drawable.beauty_bright_eye_selected)));
        dataList.add(new BeautyItem("祛黑眼圈",
                BitmapFactory.decodeResource(context.getResources(), R.drawable.beauty_remove_dark_circles_unselected),
                BitmapFactory.decodeResource(context.getResources(), R.drawable.beauty_remove_dark_circles_selected)));
        dataList.add(new BeautyItem("祛法令纹",
                BitmapFactory.decodeResource(context.getResources(), R.drawable.beauty_remove_nasolabial_folds_unselected),
                BitmapFactory.decodeResource(context.getResources(), R.drawable.beauty_remove_nasolabial_folds_selected)));
        dataList.add(new BeautyItem("白牙",
                BitmapFactory.decodeResource(context.getResources(), R.drawable.beauty_white_teeth_unselected),
                BitmapFactory.decodeResource(context.getResources(), R.drawable.beauty_white_teeth_selected)));
        dataList.add(new BeautyItem("瘦颧骨",
                BitmapFactory.decodeResource(context.getResources(), R.drawable.beauty_thin_cheekbone_unselected),
                BitmapFactory.decodeResource(context.getResources(), R.drawable.beauty_thin_cheekbone_selected)));
        // Micro items 0-15 take defaultBeautyValues[10..25] and item 16 takes
        // defaultBeautyValues[28], rather than the saved beautyValues.
        for(int i = 0;i < 16;i++)
            dataList.get(i).setProgress((int) (defaultBeautyValues[10 + i] * 100));
        dataList.get(16).setProgress((int) (defaultBeautyValues[28]  * 100));

        beautyItemsByCategory.put("microBeauty", dataList);
        microBeautyAdapter = new BeautyItemAdapter(context, dataList);
        beautyAdapters.put("microBeauty", microBeautyAdapter);
        categoryKeys.put(2, "microBeauty");

        //调整
        dataList = new ArrayList<>();
        dataList.add(new BeautyItem("对比度",
                BitmapFactory.decodeResource(context.getResources(), R.drawable.beauty_contrast_unselected),
                BitmapFactory.decodeResource(context.getResources(), R.drawable.beauty_contrast_selected)));
        dataList.add(new BeautyItem("饱和度",
                BitmapFactory.decodeResource(context.getResources(), R.drawable.beauty_saturation_unselected),
                BitmapFactory.decodeResource(context.getResources(), R.drawable.beauty_saturation_selected)));
        dataList.add(new BeautyItem("锐化",
                BitmapFactory.decodeResource(context.getResources(), R.drawable.beauty_sharp_unselected),
                BitmapFactory.decodeResource(context.getResources(), R.drawable.beauty_sharp_selected)));
        //调整里的参数值索引分别为beautyValues的对应值9-11
        dataList.get(0).setProgress((int) (beautyValues[9] * 100));
        dataList.get(1).setProgress((int) (beautyValues[10]  * 100));
        dataList.get(2).setProgress((int) (beautyValues[11] * 100));

        beautyItemsByCategory.put("adjustBeauty", dataList);
        adjustBeautyAdapter = new BeautyItemAdapter(context, dataList);
        beautyAdapters.put("adjustBeauty", adjustBeautyAdapter);
        // Stored under key 5 rather than 3, because the tab listener remaps the fourth tab
        // position to category 5.
        categoryKeys.put(5, "adjustBeauty");

        // Every category with items starts on item 0. No entry exists for keys 3 or 4.
        selectedItemIndex.put(0, 0);
        selectedItemIndex.put(1, 0);
        selectedItemIndex.put(2, 0);
        selectedItemIndex.put(5, 0);


        //滤镜特效项
        filterIconsList = findViewById(R.id.rv_filter_icons);
        // A one-row staggered grid laid out horizontally gives a single scrolling strip of filter
        // icons.
        filterIconsList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        filterIconsList.addItemDecoration(new SpacingDecoration(0));

        // 1.初始化特效选项布局
        beautyAndFilterLayout = findViewById(R.id.rv_beauty_and_filter_options);

        beautyOptionsList = findViewById(R.id.rv_beauty_options);
        beautyOptionsList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        beautyOptionsList.addItemDecoration(new SpacingDecoration(0));

        // Six categories at indices equal to their category keys, of which only four are placed in
        // the displayed list.
        beautyCategories = new ArrayList<>();
        beautyCategories.add(0, new BeautyOption("基础美颜"));
        beautyCategories.add(1, new BeautyOption("美形"));
        beautyCategories.add(2, new BeautyOption("微整形"));
        beautyCategories.add(3, new BeautyOption("美妆"));
        beautyCategories.add(4, new BeautyOption("滤镜"));
        beautyCategories.add(5, new BeautyOption("调整"));

        //美颜分类
        ArrayList<BeautyOption> categoryList = new ArrayList<>();
        categoryList.add(beautyCategories.get(0));
        categoryList.add(beautyCategories.get(1));
        categoryList.add(beautyCategories.get(4));
        categoryList.add(beautyCategories.get(5));

        beautyCategoryAdapter = new BeautyOptionsAdapter(categoryList, context);
        beautyOptionsList.setAdapter(beautyCategoryAdapter);


        //滤镜
        filterItems.put("filter_portrait",     FilterUtils.getFilterList(context, "filter_portrait"));
        filterItems.put("filter_scenery",      FilterUtils.getFilterList(context, "filter_scenery"));
        filterItems.put("filter_still_life",   FilterUtils.getFilterList(context, "filter_still_life"));
        filterItems.put("filter_food",         FilterUtils.getFilterList(context, "filter_food"));

        filterAdapters.put("filter_portrait",  new FilterAdapter(filterItems.get("filter_portrait"), context));
        filterAdapters.put("filter_scenery",   new FilterAdapter(filterItems.get("filter_scenery"), context));
        filterAdapters.put("filter_still_life",new FilterAdapter(filterItems.get("filter_still_life"), context));
        filterAdapters.put("filter_food",      new FilterAdapter(filterItems.get("filter_food"), context));


        filterIconsLayout = findViewById(R.id.rl_filter_icons);
        filterGroupsLayout = findViewById(R.id.ll_filter_groups);
        portraitGroupLayout = findViewById(R.id.ll_filter_group_portrait);
        portraitGroupLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        filterGroupIcon = findViewById(R.id.iv_filter_group);
        // Switches the filter area back to the group picker, hiding the icon strip and the
        // strength bar.
        filterGroupIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                filterGroupsLayout.setVisibility(View.VISIBLE);
                filterIconsLayout.setVisibility(View.INVISIBLE);
                filterStrengthLayout.setVisibility(View.INVISIBLE);
            }
        });
        filterGroupText = findViewById(R.id.tv_filter_group);


        //初始滤镜设置
        filterStrengthText = findViewById(R.id.tv_filter_strength);
        filterStrengthLayout = findViewById(R.id.rv_filter_strength);
        filterStrengthSeekBar = findViewById(R.id.sb_filter_strength);
        // Seeded before the listener is attached on the next lines, so this startup value does not
        // trigger setFilterStrength.
        filterStrengthSeekBar.setProgress(initialFilterStrength);
        filterStrengthText.setText(String.valueOf(initialFilterStrength));
        filterStrengthSeekBar.setOnSeekBarChangeListener(new android.widget.SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(android.widget.SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(android.widget.SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(android.widget.SeekBar seekBar, int progress,
                                          boolean fromUser) {
                // Acts only while the filter tab is active. For example, progress 65 sends
                // setFilterStrength(0.65) and shows "65".
                if (selectedCategory == 4) {
                    setFilterStrength((float) progress / 100);
                    filterStrengthText.setText(progress + "");
                }
            }
        });


        // Shows the portrait filter icons by default.
        filterIconsList.setAdapter(filterAdapters.get("filter_portrait"));


    }

    //点击滤镜时需要重置布局
    private void resetFilterPanel() {
        // Shows the icon strip instead of the group picker. The strength bar appears only when a
        // non-original portrait filter has been applied.
        filterGroupsLayout.setVisibility(View.INVISIBLE);
        filterIconsLayout.setVisibility(View.VISIBLE);
        if (portraitGroupState == 0 && selectedPortraitFilter != -1) {
            filterStrengthLayout.setVisibility(RelativeLayout.VISIBLE);
        }
        // A fresh layout manager and the portrait adapter are set on every call, so the strip
        // always shows the portrait group from its start.
        filterIconsList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        filterIconsList.setAdapter(filterAdapters.get("filter_portrait"));
        filterGroupIcon.setVisibility(View.GONE);
        filterGroupText.setVisibility(View.GONE);
    }

    //是否是百分数的美颜
    private boolean isPercentageBeauty() {
        // True only in category 2, for item positions 1, 2, 5, 7, 8, 9 and 10. In every other case
        // the seek bar uses raw progress.
        int index = selectedItemIndex.get(selectedCategory);
        return index != 0
                && index != 4
                && index != 6
                && index != 11
                && index != 12
                && index != 13
                && index != 14
                && index != 15
                && index != 3
                && index != 16
                && 2 == selectedCategory;
    }


    //点击美颜选项时切换隐藏显示滤镜选项和美颜选项
    public void show() {
        // Defaults to the item list and seek bar. While the filter tab is active, the group picker
        // is shown instead and the beauty controls are hidden.
        beautyOptionsLayout.setVisibility(View.VISIBLE);
        beautySeekBar.setVisibility(View.VISIBLE);
        if (selectedCategory == 4) {
            beautyOptionsLayout.setVisibility(View.INVISIBLE);
            filterGroupsLayout.setVisibility(View.VISIBLE);
            filterIconsLayout.setVisibility(View.INVISIBLE);
            filterStrengthLayout.setVisibility(View.INVISIBLE);
            beautySeekBar.setVisibility(View.INVISIBLE);
        }

        beautyAndFilterLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    //点击选项时事件监听
    private void bindListeners() {
        //选择滤镜选项监听
        filterAdapters.get("filter_portrait").setOnItemClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the group highlight and hides the strength bar first, so that picking the
                // original image leaves them cleared.
                resetPortraitSelection();

                // The adapter stores each row's position in the view tag as text.
                int position = Integer.parseInt(v.getTag().toString());
                filterAdapters.get("filter_portrait").setSelectedPosition(position);

                // Marks that a portrait filter choice was made. selectedPortraitFilter is set
                // again below only for a real filter.
                portraitGroupState = 0;
                selectedPortraitFilter = -1;

                //第一个为原图效果
                if (position == 0) {
                    // Position 0 sends the name "original" with an empty model.
                    // selectedPortraitFilter stays -1, so resetFilterPanel will not show the
                    // strength bar.
                    applyFilterStyle("original", "");
                } else {
                    FilterItem item = filterItems.get("filter_portrait").get(position);
                    applyFilterStyle(item.name, item.model);

                    // Recorded so that returning to the filter tab through resetFilterPanel shows
                    // the strength bar again.
                    selectedPortraitFilter = position;
                    filterStrengthLayout.setVisibility(RelativeLayout.VISIBLE);
                    ((ImageView) findViewById(R.id.iv_filter_group_portrait))
                            .setImageDrawable(getResources().getDrawable(R.drawable.icon_portrait_selected));
                    ((TextView) findViewById(R.id.tv_filter_group_portrait)).setTextColor(Color.parseColor("#c460e1"));
                }

                // Redraws every row so the previous selection loses its highlight.
                filterAdapters.get("filter_portrait").notifyDataSetChanged();
            }
        });

        //选择美颜选项监听
        beautyCategoryAdapter.setOnItemClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tab position from the view tag. It is used unmapped for the adapter's highlight
                // and mapped to a category key below.
                int key = Integer.parseInt(view.getTag().toString());

                beautyCategoryAdapter.setSelectedPosition(key);
                // 列表只显示基础美颜、美形、滤镜、调整，位置2、3对应类别4、5
                if (key == 2) {
                    // Example: tapping the third tab (position 2) makes key 4, which opens the
                    // filter panel through resetFilterPanel.
                    key = 4;
                } else if (key == 3) {
                    key = 5;
                }
                // Set before anything else reads it. The seek-bar and item listeners look up
                // category state through this field.
                selectedCategory = key;

                filterGroupsLayout.setVisibility(View.INVISIBLE);
                beautyOptionsLayout.setVisibility(View.VISIBLE);
                // For beauty categories, beautyType is restored from the remembered item and the
                // seek bar is loaded from that item's stored progress, so the next drag edits the
                // right parameter.
                if (selectedCategory != 3&&selectedCategory != 4) {
                    setBeautyType(selectedCategory, selectedItemIndex.get(selectedCategory));


                    beautySeekBar.setVisibility(View.VISIBLE);

                    if (selectedCategory == 2&&selectedItemIndex.get(key)!=0&&selectedItemIndex.get(key)!=3) {
                        // Programmatic setProgress does not reach setBeautyParam, because the
                        // seek-bar listener ignores changes that are not fromUser.
                        beautySeekBar.getSeekBar().setProgress(EffectUtils.valueToProgress(beautyItemsByCategory.get(categoryKeys.get(key)).get(selectedItemIndex.get(key)).getProgress()));
                    }else {
                    beautySeekBar.getSeekBar().setProgress(beautyItemsByCategory.get(categoryKeys.get(key)).get(selectedItemIndex.get(key)).getProgress());}

                    beautySeekBar.updateTextview(beautyItemsByCategory.get(categoryKeys.get(selectedCategory)).get(selectedItemIndex.get(key)).getProgress());
                }else{
                    beautySeekBar.setVisibility(View.INVISIBLE);}
                filterIconsLayout.setVisibility(View.INVISIBLE);
                filterStrengthLayout.setVisibility(View.INVISIBLE);
                // One RecyclerView serves all item categories: the tab only swaps which adapter it
                // shows.
                if (key == 0) {
                    baseBeautyList.setAdapter(beautyAdapters.get("baseBeauty"));
                } else if (key == 1) {
                    baseBeautyList.setAdapter(beautyAdapters.get("professionalBeauty"));
                } else if (key == 2) {
                    baseBeautyList.setAdapter(beautyAdapters.get("microBeauty"));
                } else if (key == 3) {
                    beautyOptionsLayout.setVisibility(View.INVISIBLE);
                }
                else if (key== 4) {
                    resetFilterPanel();
                    beautyOptionsLayout.setVisibility(View.INVISIBLE);
                }
                else if(key==5){
                    baseBeautyList.setAdapter(beautyAdapters.get("adjustBeauty"));
                }

                // Redraws all tabs so that only the newly selected one is highlighted.
                beautyCategoryAdapter.notifyDataSetChanged();
            }
        });

        //选择美颜小类目监听
        for (Map.Entry<String, BeautyItemAdapter> entry : beautyAdapters.entrySet()) {
            // Each adapter gets its own listener that captures that adapter, so a tap highlights
            // the item within the list that was tapped.
            final BeautyItemAdapter adapter = entry.getValue();
            adapter.setOnItemClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    final int key = Integer.parseInt(view.getTag().toString());
                    adapter.setSelectedPosition(key);
                    // Stored before isPercentageBeauty runs, because that check reads the
                    // selection for the current category.
                    selectedItemIndex.put(selectedCategory, key);

                    if(isPercentageBeauty())
                        beautySeekBar.getSeekBar().setProgress(EffectUtils.valueToProgress(beautyItemsByCategory.get(categoryKeys.get(selectedCategory)).get(key).getProgress()));
                    else
                    beautySeekBar.getSeekBar().setProgress(beautyItemsByCategory.get(categoryKeys.get(selectedCategory)).get(key).getProgress());

                    // The label shows the stored item value, while the bar position above may have
                    // been converted by valueToProgress.
                    beautySeekBar.updateTextview(beautyItemsByCategory.get(categoryKeys.get(selectedCategory)).get(key).getProgress());
                    // Updates beautyType last, so the next seek-bar drag targets the newly picked
                    // item.
                    setBeautyType(selectedCategory, key);
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }


    //重置滤镜界面
    private void resetPortraitSelection() {

        ((ImageView) findViewById(R.id.iv_filter_group_portrait))
                .setImageDrawable(getResources().getDrawable(R.drawable.icon_portrait_unselected));
        ((TextView) findViewById(R.id.tv_filter_group_portrait)).setTextColor(Color.parseColor("#ffffff"));

        // Position -1 leaves no portrait row highlighted.
        filterAdapters.get("filter_portrait").setSelectedPosition(-1);
        filterAdapters.get("filter_portrait").notifyDataSetChanged();
        filterStrengthLayout.setVisibility(RelativeLayout.INVISIBLE);
    }

    /**
     * 根据类别和选项设置当前调节的美颜参数类型
     */
    private void setBeautyType(int category, int position) {
        switch (category) {
            case 0:  //基础
                switch (position) {
                    case 0:
                        beautyType = 4;
                        break;
                    case 1:
                        beautyType = 1;
                        break;
                    case 2:
                        beautyType = 3;
                        break;
                    case 3:
                        beautyType = 10;
                        break;
                    default:
                        break;

                }
                break;
            case 1:  //美形
                switch (position) {
                    case 0:
                        beautyType = 6;
                        break;
                    case 1:
                        beautyType = 5;
                        break;
                    case 2:
                        beautyType =  7;
                        break;
                    case 3:
                        beautyType = 11;
                        break;
                    case 4:
                        beautyType = 12;
                        break;
                    default:
                        break;

                }
                break;
            case 2:  //微整形
                switch (position) {
                    //0.瘦脸型
                    case 0:
                        beautyType = 16;
                        break;
                    //1.下巴
                    case 1:
                        beautyType = 12;
                        break;
                    //2.额头
                    case 2:
                        beautyType = 15;
                        break;
                    //3.苹果肌
                    case 3:
                        beautyType = 25;
                        break;
                    //4.瘦鼻翼
                    case 4:
                        beautyType = 10;
                        break;
                    //5.长鼻
                    case 5:
                        beautyType = 11;
                        break;
                    //6.侧脸隆鼻
                    case 6:
                        beautyType = 20;
                        break;
                    //7.嘴型
                    case 7:
                        beautyType = 13;
                        break;
                    //8.缩人中
                    case 8:
                        beautyType = 14;
                        break;
                    //9.眼距
                    case 9:
                        beautyType = 17;
                        break;
                    //10.眼睛角度
                    case 10:
                        beautyType = 18;
                        break;
                    //11.开眼角
                    case 11:
                        beautyType = 19;
                        break;
                    //12.亮眼
                    case 12:
                        beautyType = 21;
                        break;
                    //13.祛黑眼圈
                    case 13:
                        beautyType = 22;
                        break;
                    //14.祛法令纹
                    case 14:
                        beautyType = 23;
                        break;
                    //15.白牙
                    case 15:
                        beautyType = 24;
                        break;
                    //16.瘦颧骨
                    case 16:
                        beautyType = 27;
                        break;
                    default:
                        break;
                }
                break;
            case 5: //调整
                switch (position) {
                    case 0:
                        beautyType = 8;
                        break;
                    case 1:
                        beautyType = 9;
                        break;
                    case 2:
                        beautyType = 14;
                        break;
                    default:
                        break;
                }
        }
    }

    /**
     * Clears the highlight, then searches the portrait list for filterName ("babypink" if empty).
     * If it finds a match, it applies that filter, highlights it and marks the portrait group. If
     * nothing matches, selectedPortraitFilter keeps its earlier value and nothing is applied.
     */
    public void setDefaultFilter() {
        resetPortraitSelection();
        if (filterItems.get("filter_portrait").size() > 0) {
            for (int i = 0; i < filterItems.get("filter_portrait").size(); i++) {
                String name = filterItems.get("filter_portrait").get(i).name;
                Log.i("MDY", "name="+name);
                if (name.equals(TextUtils.isEmpty(filterName) ? "babypink" : filterName))
                    selectedPortraitFilter = i;
            }
            if (selectedPortraitFilter >= 0) {
                portraitGroupState = 0;
                filterAdapters.get("filter_portrait").setSelectedPosition(selectedPortraitFilter);
                FilterItem item = filterItems.get("filter_portrait").get(selectedPortraitFilter);
                applyFilterStyle(item.name, item.model);
                ((ImageView) findViewById(R.id.iv_filter_group_portrait))
                        .setImageDrawable(getResources().getDrawable(R.drawable.icon_portrait_selected));
                ((TextView) findViewById(R.id.tv_filter_group_portrait)).setTextColor(Color.parseColor("#c460e1"));
                filterAdapters.get("filter_portrait").notifyDataSetChanged();
            }
        }
    }

    /**
     * 设置美颜回调
     */
    public void setSenceBeautyCallBack(BeautyFilterListener callback) {
        // Calls made before this point, including the filter applied during construction, were
        // skipped. Calling setDefaultFilter afterwards sends the filter through the new listener.
        beautyEffectListener = callback;
    }

    /**
     * 调用美颜回调
     */
    private void setBeautyParam(int type, float strength) {
        // With no listener set, the value is still stored on the item by the seek-bar code, but
        // the listener is not notified.
        if (beautyEffectListener != null)
            beautyEffectListener.setBeautyParam(type, strength);
    }

    /***
     * 调用滤镜强度调整回调
     * @param strength
     */
    private void setFilterStrength(float strength) {
        if (beautyEffectListener != null)
            beautyEffectListener.setFilterStrength(strength);
    }


    private void applyFilterStyle(String name, String model) {
        if (beautyEffectListener != null)
            beautyEffectListener.setFilterStyle(name, model);
    }

    //加载美颜特效参数,传入AnchorBeautyType实体模型
    private void loadBeautyParams(AnchorBeautyType bean) {
        // A null bean, such as from a missing or unparsable saved string, falls back to a fresh
        // AnchorBeautyType with its own defaults.
        if (bean == null) {
            bean = new AnchorBeautyType();
        }
        // Keys are effect codes as used by setBeautyType, and values are strengths in the 0-1
        // range. mapBeautyCode turns each code into a beautyValues slot.
        HashMap<Integer, Float> map = bean.getBeautyArray();
        Iterator keys = map.keySet().iterator();
        while (keys.hasNext()){
            int key = (int) keys.next();
            // Codes that mapBeautyCode does not list resolve to slot 0, so they write into the 美白
            // slot. If several codes reach the same slot, the last one iterated wins.
            beautyValues[mapBeautyCode(key)] = map.get(key);
        }

        // Scales to seek-bar progress, truncating toward zero. For example, a filter value of 0.65
        // gives 65.
        initialFilterStrength = (int) (bean.getFilterValue() * 100);

        filterName = bean.getFilterName();

    }

    /**
     * Converts a saved effect code to a beautyValues slot. Listed codes cover base slots 1-3,
     * shape slots 4-8 and adjust slots 9-11. Every other code, including 4 (the code setBeautyType
     * uses for 美白), returns 0. For example, code 10 returns slot 3, which seeds the 去高光 item.
     */
    private int mapBeautyCode(int key){
        int mapKey = 0;
        switch (key){
            case 1:
                mapKey = 1;
                break;
            case 3:  //磨皮
                mapKey = 2;
                break;
            case 5:  //大眼
                mapKey = 5;
                break;
            case 6: //瘦脸
                mapKey = 4;
                break;
            case 7:  //小脸
                mapKey = 6;
                break;
            case 8: //对比度
                mapKey = 9;
                break;
            case 9:  //饱和度
                mapKey = 10;
                break;
            case 10:  //去高光
                mapKey = 3;
                break;
            case 11:  //窄脸
                mapKey = 7;
                break;
            case 12: //圆眼
                mapKey = 8;
                break;
            case 14:  //锐化
                mapKey = 11;
                break;
        }
        return  mapKey;
    }
}
