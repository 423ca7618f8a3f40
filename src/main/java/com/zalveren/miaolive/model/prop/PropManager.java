/*
 * Keeps the gift and tab lists fetched from the server and the local gift icon folders, and groups
 * gifts by tab for display. initGiftData fetches the app config, then downloadGiftIcon compares
 * its gift version and the icon folder with the stored "prop_version" to decide whether to refetch
 * the package and download icons on a background thread. Server pushes change counts in place
 * through updatePropItem and updateProp on the shared giftList, which each refetch replaces whole.
 */
package com.zalveren.miaolive.model.prop;

import android.content.Context;

import com.zalveren.miaolive.model.AppConfig;
import com.zalveren.miaolive.model.BigGiftConfig;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.model.HomeTab;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.util.FileUtil;
import com.zalveren.miaolive.util.IoUtils;
import com.zalveren.miaolive.util.KeyValueStore;
import com.zalveren.miaolive.util.ListUtil;
import com.zalveren.wanfenglive.R;

import httpsender.wrapper.param.RxHttp;
import httpsender.wrapper.parse.DownloadParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PropManager {
    /**
     * Single shared instance, created by the first getPropManager call.
     */
    private static PropManager giftManager;
    /**
     * Replaced whole by the package fetch in downloadGiftIcon, so callers of getGiftList hold the
     * list as it was at the time of the call.
     */
    List<Gift> giftList = new ArrayList<>();
    private Context context;
    private List<HomeTab> tabList = new ArrayList<>();
    private ThreadPoolExecutor threadPool;
    private String giftPath;
    private String bigGiftPath;
    private volatile long lastFetchTime = 0;
    public static boolean update;


    private PropManager(Context context) {
        // Holding the application context rather than the caller's keeps the long-lived singleton
        // from keeping an Activity alive.
        this.context = context.getApplicationContext();
        // giftPath is still null here, so getGiftPath resolves the folder through FileUtil and the
        // result is cached for later calls.
        giftPath = getGiftPath();
        bigGiftPath = getBigGiftPath();
        // Clamps the thread count to 2..8: a 1-core device gets 2, 4 cores get 4, 12 cores get 8.
        int corePoolSize = Math.max(2, Math.min(Runtime.getRuntime().availableProcessors(), 8));
        // With core and max sizes equal and an unbounded queue, extra downloads wait in the queue
        // instead of starting threads; idle threads still exit after 30 seconds because core
        // timeout is allowed.
        threadPool = new ThreadPoolExecutor(corePoolSize, corePoolSize, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        threadPool.allowCoreThreadTimeOut(true);
    }

    /**
     * Only the context from the call that creates the instance is used; later contexts are
     * ignored.
     */
    public static PropManager getPropManager(Context context) {
        if (giftManager == null) {
            synchronized (PropManager.class) {
                giftManager = new PropManager(context);
            }
        }
        return giftManager;
    }


    /**
     * 按Tab分组礼物，不包括102、107号礼物和红包礼物
     */
    public static LinkedHashMap<HomeTab, List<Gift>> getGiftMapTo1v1(List<HomeTab> tabList, List<Gift> giftList) {
        // Null for either list yields null rather than an empty map; when no gift matches a tab,
        // the map is empty.
        if (tabList == null || giftList == null) {
            return null;
        }
        LinkedHashMap<HomeTab, List<Gift>> mProductHashMap = new LinkedHashMap<>();
        List<Gift> mGifts;
        for (Gift gift : giftList) {
            int giftType = gift.getGiftId();
            //过滤掉102、107号礼物和红包礼物
            if (giftType == 102 || giftType == 107 || gift.isRedGift()) {
                continue;
            }
            // A gift is placed only under the first tab, in tabList order, whose id it carries.
            // Gifts with no matching tab are dropped, and tabs without gifts get no entry. Map
            // order follows each tab's first gift, not tabList order.
            for (HomeTab tab : tabList) {
                if (!gift.getTabIds().contains(tab.getTabid())) {
                    continue;
                }
                mGifts = mProductHashMap.get(tab);
                if (mGifts == null) {
                    mGifts = new ArrayList<>();
                    mProductHashMap.put(tab, mGifts);
                }
                mGifts.add(gift);
                // Stops after the first match so a gift carrying several tab ids is not listed
                // twice.
                break;
            }
        }
        return mProductHashMap;
    }

    /**
     * 包括这两个礼物
     */
    public static LinkedHashMap<HomeTab, List<Gift>> getGiftMap(List<HomeTab> tabList, List<Gift> giftList) {
        if (tabList == null || giftList == null) {
            return null;
        }
        LinkedHashMap<HomeTab, List<Gift>> mProductHashMap = new LinkedHashMap<>();
        List<Gift> mGifts;
        for (Gift gift : giftList) {
            // Same first-matching-tab grouping as getGiftMapTo1v1, but with no gifts filtered out.
            for (HomeTab tab : tabList) {
                if (!gift.getTabIds().contains(tab.getTabid())) {
                    continue;
                }
                mGifts = mProductHashMap.get(tab);
                if (mGifts == null) {
                    mGifts = new ArrayList<>();
                    mProductHashMap.put(tab, mGifts);
                }
                mGifts.add(gift);
                break;
            }
        }
        return mProductHashMap;
    }

    public void initGiftData() {
        // Asynchronous: nothing is loaded when this returns; the work continues in
        // downloadGiftIcon once the config arrives.
        LiveApi.fetchAppConfig().subscribe(this::downloadGiftIcon);
    }

    private void downloadGiftIcon(AppConfig config) {
        String propPath = getGiftPath();
        File pathFile = new File(propPath);
        // Icons count as present only if the folder exists, has non-zero length and lists at least
        // one entry.
        boolean hasIcon = pathFile.exists() && pathFile.length() > 0 && pathFile.listFiles().length > 0;
        int currVer = KeyValueStore.getInt("prop_version", 0);
        int newVer = config.getGiftVer();
        // Refetches when the server version is newer, icons are missing, or either in-memory list
        // is empty. Example: stored 3, config 3, icons present and both lists loaded, so nothing
        // happens.
        if (newVer > currVer || !hasIcon || giftList.size() == 0 || tabList.size() == 0) {
            boolean finalHasIcon = hasIcon;
            LiveApi.fetchMyPackage().subscribe(p -> {
                giftList = p.getGiftList();
                for (int i = 0; i < giftList.size(); i++) {
                    // Any gift whose count is not zero is flagged as a package gift.
                    if (giftList.get(i).getNum() != 0) {
                        giftList.get(i).setPackageGift(true);
                    }
                }
                tabList = p.getTabList();
                // When only the in-memory lists were missing, they are now refreshed and no icons
                // are downloaded.
                if (newVer <= currVer && finalHasIcon) {
                    return;
                }
                // Iterating a copy keeps later replacement of giftList, or removals by updateProp,
                // from disturbing the download loop.
                List<Gift> snapshot = new ArrayList<>(giftList);
                new Thread() {
                    @Override
                    public void run() {
                        for (Iterator<Gift> iterator = snapshot.iterator(); iterator.hasNext(); ) {
                            Gift gfs = iterator.next();
                            // Files are named "<giftId>.png", the same pattern getGiftFile builds.
                            downFile(gfs.getIcon(), getGiftPath() + "/" + gfs.getGiftId() + ".png");
                        }
                        int fileSize = getGiftFileNum();
                        // The version is stored only once the folder holds at least as many
                        // non-empty files as there are gifts, so a failed download leaves the old
                        // version and a later check downloads again.
                        if (fileSize < snapshot.size()) {
                            return;
                        }
                        KeyValueStore.putInt("prop_version", newVer);
                    }
                }.start();
            });
        }
    }

    private void downloadBigGift(BigGiftConfig config) {

        File file = new File(bigGiftPath);
        String[] gifts = config.getGiftRange();
        // Treats the set as complete only with at least twice the range length plus one entries; a
        // range of 5 names needs 11.
        boolean hasGift = file.exists() && file.listFiles().length >= gifts.length * 2 + 1;

        int currVer = KeyValueStore.getInt("big_prop_version", 0);
        int newVer = config.getVersion();
        if (newVer > currVer || !hasGift) {
            String configUrl = config.getConfig();
            String fileName = configUrl.substring(configUrl.lastIndexOf("/") + 1);
            // Appending the version as a query string makes the archive URL change with each
            // version.
            String compressUrl = configUrl + "?" + config.getVersion();
            File configFile = new File(file, fileName);
            // The archive is fetched on a newer version or when missing; DownFileRunnable unzips
            // it into bigGiftPath.
            if (newVer > currVer || !configFile.exists()) {
                threadPool.execute(new DownFileRunnable(compressUrl, configFile.getAbsolutePath()));
            }

            for (String gift : gifts) {
                File giftFile = new File(bigGiftPath, gift);
                // Only files absent locally are fetched, whether or not the version changed.
                if (!giftFile.exists()) {
                    String pngUrl = config.getPath() + gift;
                    threadPool.execute(new DownFileRunnable(pngUrl, giftFile.getAbsolutePath()));
                }
            }

            // Stored as soon as the tasks are queued, before any download has finished.
            KeyValueStore.putInt("big_prop_version", newVer);
        }

    }

    /**
     * Blocking call made from the background icon thread. Returns true only for HTTP 200 and a
     * successful write; other statuses and exceptions return false after printing the stack trace.
     * Only a 3-second connect timeout is set.
     */
    final boolean downFile(String szURL, String fPath) {
        boolean success = false;
        HttpURLConnection conn;
        InputStream is = null;
        try {
            URL url = new URL(szURL);
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(3000);
            conn.setRequestMethod("GET");
            if (conn.getResponseCode() == 200) {
                is = conn.getInputStream();
                success = IoUtils.writeToFile(is, fPath);
            } else {
                success = false;

            }
            conn.disconnect();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(is);
        }
        return success;
    }

    public List<HomeTab> getTabList() {
        return tabList;
    }

    public LinkedHashMap<HomeTab, List<Gift>> getGiftMapTo1v1() {
        return getGiftMapTo1v1(tabList, giftList);
    }

    public LinkedHashMap<HomeTab, List<Gift>> getGiftMap() {
        return getGiftMap(tabList, giftList);
    }

    public void clearGift() {
        lastFetchTime = 0;
        // Zeroing both stored versions makes the next check treat any server version above zero as
        // newer, forcing icons to download again.
        KeyValueStore.putInt("prop_version", 0);
        KeyValueStore.putInt("big_prop_version", 0);
        initGiftData();
    }

    public List<Gift> getGiftList() {
        return giftList;
    }

    public String getGiftFile(int giftIndex) {
        // Builds the path without checking that the file exists.
        return getGiftPath() + "/" + giftIndex + ".png";
    }


    /**
     * Counts non-empty regular files only; subdirectories and zero-length files are skipped, and a
     * missing folder gives 0.
     */
    final int getGiftFileNum() {
        File file = new File(getGiftPath());
        if (!file.exists() || file.length() == 0) {
            return 0;
        }
        File[] list = file.listFiles();
        if (list == null || list.length == 0) {
            return 0;
        }
        int fileNum = 0;
        for (File file1 : list) {
            if (file1.isDirectory()) {
                continue;
            }
            if (file1.length() > 0) {
                fileNum++;
            }
        }
        return fileNum;
    }

    /**
     * Linear scan returning the first gift with that id, or null.
     */
    public Gift getGiftWithId(int giftId) {
        for (Gift gift : giftList) {
            if (gift.getGiftId() == giftId) return gift;
        }
        return null;
    }

    /**
     * Adds the pushed number to the matching gift's count. When no gift has that id, the whole
     * list is refetched through initGiftData.
     */
    public void updatePropItem(PropGift.PropModel propItemModel) {
        update = true;
        boolean isUpdate = false;
        if (giftList != null) {
            for (int i = 0; i < giftList.size(); i++) {
                Gift item = giftList.get(i);
                if (item.getGiftId() == propItemModel.getId()) {
                    item.setNum(item.getNum() + propItemModel.getNumber());
                    isUpdate = true;
                    break;
                }
            }
        }
        if (!isUpdate) {
            initGiftData();
        }
    }

    public String getGiftPath() {
        // Returns the cached folder once set; otherwise resolves the "prop" folder from FileUtil.
        if (ListUtil.isNotEmpty(giftPath)) return giftPath;
        return FileUtil.getDir(context, "prop").getAbsolutePath();
    }

    public String getBigGiftPath() {
        if (ListUtil.isNotEmpty(bigGiftPath)) return bigGiftPath;
        return FileUtil.getDir(context, "big_prop_gift").getAbsolutePath();
    }

    /**
     * Sets absolute counts from the push and removes gifts whose count becomes 0. After a removal
     * i is stepped back so the gift shifted into slot i is still checked: with [A, B] and A set to
     * 0, A is removed, i returns to -1, then 0 checks B. Gifts not in the push are untouched.
     */
    public void updateProp(UpdateProp updateProp) {

        if (giftList != null) {
            int shouldRemove = -1;
            for (int i = 0; i < giftList.size(); i++) {
                Gift item = giftList.get(i);
                for (int i1 = 0; i1 < updateProp.getPropItemModels().size(); i1++) {
                    if (item.getGiftId() != updateProp.getPropItemModels().get(i1).getId()) {
                        continue;
                    }
                    item.setNum(updateProp.getPropItemModels().get(i1).getNum());
                    if (item.getNum() == 0) {
                        shouldRemove = i;
                    }
                    if (shouldRemove >= 0) {
                        giftList.remove(shouldRemove);
                        shouldRemove = -1;
                        i--;
                    }
                    break;
                }
            }
        }

    }

    public boolean isExtravagantGift(int giftId) {
        Gift gift = getGiftWithId(giftId);
        if (gift == null) return false;
        for (HomeTab homeTab : tabList) {
            // Matches by the tab's display name against the localized string resource, so the
            // result depends on the server's tab name equalling that text.
            if (homeTab.getTabName().equals(context.getString(R.string.extravagant)) && gift.getTabIds().contains(homeTab.getTabid())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Downloads one file to destPath through RxHttp on a pool thread; an emitted string ending in
     * ".zip" is unzipped into the big gift folder.
     */
    private class DownFileRunnable implements Runnable {

        private String url;
        private String destPath;

        DownFileRunnable(String url, String destPath) {
            this.url = url;
            this.destPath = destPath;
        }

        @Override
        public void run() {
            RxHttp.get(url).asParser(new DownloadParser(destPath)).doOnNext((s -> {
                if (!s.endsWith(".zip")) {
                    return;
                }
                //解压zip
                FileUtil.unzip(s, bigGiftPath + "/");
            })).subscribe();
        }
    }
}
