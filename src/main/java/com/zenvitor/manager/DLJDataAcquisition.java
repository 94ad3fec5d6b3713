/*
 * Fetches list or detail data through DLJDataAccessManager, parses the returned string with the
 * XML or JSON reader chosen by the listener's interface, and posts the outcome to the listener's
 * Handler as a Message whose what is the listener's code or a REQUEST_* default. List responses
 * are merged into totalBase: items already held with a matching getId are dropped and the rest are
 * appended, so successive pages build up in one object. The short overloads reset the progress,
 * cache and no-network options to their defaults before applying their own arguments. Calling
 * setUpdate(true) before a list request makes that request bypass the cache and replace the held
 * list instead of appending to it. Bundled asset files and plain downloads are delivered to the
 * Handler the same way.
 */
package com.zenvitor.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.zenvitor.base.BaseJsonParser;
import com.zenvitor.base.BaseParserImpl;
import com.zenvitor.base.BaseXmlParser;
import com.zenvitor.listener.BaseParserListener;
import com.zenvitor.listener.IDataCompleteCallbackListener;
import com.zenvitor.listener.IDataCompleteListener;
import com.zenvitor.listener.IDataProgress;
import com.zenvitor.listener.JsonParserListener;
import com.zenvitor.listener.XmlParserListener;
import com.zenvitor.util.FileCacheManager;
import com.zenvitor.util.MyLog;
import com.zenvitor.util.RequestPost;
import com.zenvitor.util.UrlSpliceUtil;
import com.zenvitor.vo.BaseExtendsVo;
import com.zenvitor.vo.BaseListVo;
import com.zenvitor.vo.BaseVo;
import com.zenvitor.vo.DLJBaseVo;
import com.zenvitor.vo.DataCompleteVo;
import com.zenvitor.vo.ProgressInfo;

/**
 * Holds the merged list and the option flags per instance, so every list request made through one
 * instance merges into the same totalBase.
 */
public class DLJDataAcquisition {

    /**
     * Compared with the completion's error code; a list response carrying it is posted with this
     * value as the what, instead of REQUEST_LIST or the listener's own code.
     */
    public static final int ERROR_CODE_EMPTY = -202;

    /**
     * Default Message.what codes. REQUEST_LIST and REQUEST_DETAIL are used when the listener's
     * getWhat returns -1, REQUEST_PROGRESS carries the progress int as obj, and REQUEST_DOWNLOAD
     * carries the download result string.
     */
    public static final int REQUEST_LIST = 202;
    public static final int REQUEST_DETAIL = 203;
    public static final int REQUEST_PROGRESS = 204;
    public static final int REQUEST_DOWNLOAD = 205;
    public static final int REQUEST_EMPTY_NETWORK = 206;//没有网没有缓存空网络

    Context context;
    /**
     * Each of the three options has its own pair of codes (±3, ±1, ±2), which lets setParam route
     * a single int to the right field; initParam restores these defaults.
     */
    int isProgress = -3;//是否显示等待框3 显示 -3 不显示
    int isCache = 1;//1读缓存-1 不读缓存
    int isLoadNetWork = 2;//2显示没有网络-2不显示没有网络

    /**
     * The list merged from every list response so far. After each list response it is replaced by
     * the object just posted to the Handler, so the next merge appends into that same object.
     * Detail requests never touch it.
     */
    protected DLJBaseVo totalBase;

    /**
     * When true, the next list request skips cache reading (cache code 1 becomes -1), and the
     * merge clears the held list before appending. The exception is an empty page whose md5 equals
     * the held one. resultListBase sets the flag back to false.
     */
    private boolean isUpdate = false;//是否更新数据

    public DLJDataAcquisition(Context context) {
        this.context = context;
    }

    public boolean isUpdate() {
        return isUpdate;
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
    }

    /**
     * listener
     *
     * @param patterListener
     *            接口
     */
    public void getListData(BaseParserListener patterListener) {
        // Resetting first keeps options set by an earlier call on this instance from leaking into
        // this one.
        initParam();
        getListData(patterListener, true, isProgress, isCache, isLoadNetWork);
    }

    /**
     * listener
     *
     * @param patterListener
     *            接口
     * @param isProgress
     * -3不显示等待框 3 显示
     */
    public void getListData(BaseParserListener patterListener, int isProgress) {
        initParam();
        // setParam routes by value, so passing 1, -1, 2 or -2 here changes the cache or no-network
        // option rather than the progress one.
        setParam(isProgress);
        getListData(patterListener, true, this.isProgress, isCache, isLoadNetWork);
    }

    /**
     * listener
     *
     * @param patterListener
     *            接口
     * @param isSave
     *            是否保存文件缓存
     * @param isProgress
     * -3不显示等待框 3 显示
     */
    public void getListData(BaseParserListener patterListener, boolean isSave, int isProgress) {
        initParam();
        setParam(isProgress);
        getListData(patterListener, isSave, this.isProgress, isCache, isLoadNetWork);
    }

    /**
     * listener
     *
     * @param patterListener
     *            接口
     * @param isProgress
     * -3不显示等待框 3 显示
     * @param isCache
     * 1 读缓存 -1 不读缓存
     */
    public void getListData(BaseParserListener patterListener, int isProgress, int isCache) {
        initParam();
        setParam(isProgress);
        // The two ints are routed by value, not by position, so (3, -1) and (-1, 3) both show
        // progress and skip cache reading.
        setParam(isCache);
        getListData(patterListener, true, this.isProgress, this.isCache, isLoadNetWork);
    }

    /**
     * listener
     *
     * @param patterListener
     *            接口
     * @param isSave
     *            是否读，写，更新
     */
    public void getListData(BaseParserListener patterListener, boolean isSave) {
        // With isSave true, a response the access layer reports as successful is also written to
        // the file cache.
        initParam();
        getListData(patterListener, isSave, isProgress, isCache, isLoadNetWork);
    }

    /**
     * listener
     *
     * @param patterListener
     *            接口
     * @param isSave
     *            是否读，写，更新
     * @param isProgress
     * -3不显示等待框
     * @param isCache
     * -1不需要文件读写 1需要文件缓存
     * @param isLoadNetWork
     * 2 显示没有网络-2 不显示没有网络
     */
    public void getListData(final BaseParserListener patterListener, final boolean isSave,
                            final int isProgress, final int isCache,
                            final int isLoadNetWork) {
        // true marks this as a list request, which enables the cache bypass on refresh and the
        // merge into totalBase.
        getData(patterListener, isSave, isProgress, isCache, isLoadNetWork, true);
    }

    /**
     * 保存 列表vo
     *
     */
    private synchronized void resultListBase(DLJBaseVo base, boolean isSave) {
		/* 第一次获得列表 */
        if ((base != null) && (!isSave)) {
            // The flag here is the isSaveSuccess value from the completion callback, not the
            // caller's isSave. On a first result, totalBase simply takes base.
            if (totalBase != null) {
                DLJBaseVo removeBase = null;
                boolean fag = false;
                // Walks the held list from its end while scanning the new page for the same getId,
                // removing each match from the page. The walk stops at the first held item with no
                // match, or once the page is empty. Example: held ids 1,2,3 and page 3,4; id 3
                // matches and is removed, id 2 has no match so the walk stops, and 4 is appended,
                // giving 1,2,3,4.
                for (int i = ((BaseListVo) totalBase).getListBases().size() - 1; i >= 0; i--) {

                    for (int j = ((BaseListVo) base).getListBases().size() - 1; j >= 0; j--) {

                        if (((BaseExtendsVo) ((BaseListVo) totalBase).getListBases()
                                .get(i)).getId().equals(((BaseExtendsVo) ((BaseListVo) base)
                                .getListBases().get(j)).getId())) {
                            removeBase = (DLJBaseVo) ((BaseListVo) base).getListBases().get(j);
                            fag = false;
                            break;
                        } else {
                            // Set on every miss and reset on a hit. Because a hit breaks out of
                            // the loop, the flag is true after the inner loop only when no page
                            // item matched.
                            fag = true;
                        }


                    }
                    if (removeBase != null) {
                        ((BaseListVo) base).getListBases().remove(removeBase);
                    }
                    if ((((BaseListVo) base).getListBases().size() == 0)) {
                        break;
                    }

                    if (fag == true) {
                        break;
                    }

                }
                ((BaseListVo) totalBase).getListBases().addAll(((BaseListVo) base).getListBases());
            } else {

                // The first list result becomes the held object itself, not a copy.
                totalBase = base;
            }
        } else if ((base != null) && (isSave)) {
			/* 读数据 或修改数据(下拉刷新） */
            if ((totalBase == null) || ((((BaseListVo) totalBase).getListBases().size() == 0)
                    && (((BaseListVo) base).getListBases().size() == 0))) {
				/* 列表为空 */
                if (totalBase == null) {
                    // Reached when nothing is held yet, or when both the held and new lists are
                    // empty; in the second case the held object stays as it is.
                    totalBase = base;
                } else {
                    if (totalBase != null) {
                        if ((((BaseListVo) totalBase).getListBases().size() != 0)
                                && (base != null)
                                && (((BaseListVo) base).getListBases().size() != 0)) {
                            if (!((BaseExtendsVo) ((BaseListVo) totalBase).getListBases().get(0))
                                    .getId().equals(((BaseExtendsVo) ((BaseListVo) base).
                                            getListBases().get(0)).getId())) {
                                totalBase = base;
                            }
                        }
                    }
                }
                // Clearing the flag here means a refresh that returns an empty page still ends the
                // refresh state.
                isUpdate = false;

            } else {
                // Not refreshing: duplicates are stripped from the page as in the first branch,
                // except the page is scanned from its start. Refreshing: the held list is cleared
                // unless the page is empty with the same md5, so the page replaces it. Either way,
                // the page's totals and remaining items are then applied.
                if (!isUpdate) {
				/* 读、 */
                    isUpdate = false;
                    DLJBaseVo removeBase = null;
                    boolean fag = false;
                    for (int i = ((BaseListVo) totalBase).getListBases().size() - 1; i >= 0; i--) {
                        for (int j = 0; j < ((BaseListVo) base).getListBases().size(); j++) {

                            if (((BaseExtendsVo) ((BaseListVo) totalBase).getListBases().get(i))
                                    .getId().equals(((BaseExtendsVo)
                                            ((BaseListVo) base).getListBases().get(j)).getId())) {
                                removeBase = (DLJBaseVo) ((BaseListVo) base).getListBases().get(j);
                                fag = false;
                                break;
                            } else {
                                fag = true;
                            }

                        }
                        if (removeBase != null) {
                            ((BaseListVo) base).getListBases().remove(removeBase);
                        }
                        if ((((BaseListVo) base).getListBases().size() == 0)) {
                            break;
                        }
                        if (fag == true) {
                            break;
                        }

                    }
                } else {
					/* 下拉刷新 */
                    if ((base != null)
                            && (totalBase != null)
                            && (((BaseListVo) base).getListBases().size() == 0)
                            && (base.getMd5().equals(totalBase.getMd5()))) {
                    } else {

                        ((BaseListVo) totalBase).getListBases().clear();
                    }

                    // Cleared so that only the first response after setUpdate(true) replaces the
                    // list; later pages append again.
                    isUpdate = false;
                }

                ((BaseListVo) totalBase).setTotalCount(((BaseListVo) base).getTotalCount());
                ((BaseListVo) totalBase).setTotalPage(((BaseListVo) base).getTotalPage());
                ((BaseListVo) totalBase).getListBases().addAll(((BaseListVo) base).getListBases());

            }
        } else if ((base == null) && (isSave)) {
            // A null parse result with isSaveSuccess true still ends a pending refresh and leaves
            // totalBase untouched.
            isUpdate = false;
        }
    }


    /**
     * listener
     *
     * @param patterListener
     *            接口
     */
    public void getDetailData(BaseParserListener patterListener) {
        // Detail requests post the parsed object as is and never merge into totalBase.
        initParam();
        getDetailData(patterListener, true, isProgress, isCache, isLoadNetWork);
    }

    /**
     * listener
     *
     * @param patterListener
     *            接口
     * @param isProgress
     * -3不显示等待框 3 显示
     */
    public void getDetailData(BaseParserListener patterListener, int isProgress) {
        initParam();
        setParam(isProgress);
        getDetailData(patterListener, true, this.isProgress, isCache, isLoadNetWork);
    }

    /**
     * listener
     *
     * @param patterListener
     *            接口
     * @param isSave
     *            是否保存文件缓存
     * @param isProgress
     * -3不显示等待框 3 显示
     */
    public void getDetailData(BaseParserListener patterListener, boolean isSave, int isProgress) {
        initParam();
        setParam(isProgress);
        getDetailData(patterListener, isSave, this.isProgress, isCache, isLoadNetWork);
    }

    /**
     * listener
     *
     * @param patterListener
     *            接口
     * @param isSave
     *            是否保存文件缓存
     */
    public void getDetailData(BaseParserListener patterListener, boolean isSave) {
        initParam();
        getDetailData(patterListener, isSave, isProgress, isCache, isLoadNetWork);
    }

    /**
     * listener
     *
     * @param patterListener
     *            接口
     * @param isProgress
     * -3不显示等待框 3 显示
     * @param isCache
     * 1 读缓存 -1 不读缓存
     */
    public void getDetailData(BaseParserListener patterListener, int isProgress, int isCache) {
        initParam();
        setParam(isProgress);
        setParam(isCache);
        getDetailData(patterListener, true, this.isProgress, this.isCache, isLoadNetWork);
    }

    /**
     * Restores the defaults documented on the fields. Every short overload calls this before
     * setParam, while the five-argument overloads use their arguments and leave the fields alone.
     */
    private void initParam() {
        isProgress = -3;//是否显示等待框 3 显示 -3 不显示
        isCache = 1;//1读缓存-1 不读缓存
        isLoadNetWork = 2;//2显示没有网络-2不显示没有网络
    }

    /**
     * Chooses the field from the value alone; any value outside ±1, ±2 and ±3 is ignored, leaving
     * the default.
     */
    private void setParam(int p) {
        switch (p) {
            case -3:
                isProgress = -3;
                break;
            case 3:
                isProgress = 3;
                break;
            case 1:
                isCache = 1;
                break;
            case -1:
                isCache = -1;
                break;
            case 2:
                isLoadNetWork = 2;
                break;
            case -2:
                isLoadNetWork = -2;
                break;
            default:
                break;
        }
    }

    /**
     * listener
     *
     * @param patterListener
     *            接口
     * @param isSave
     *            是否读，写，更新
     */
    public void getDetailData(BaseParserListener patterListener, boolean isSave, int isProgress,
                              int isCache,
                              int isLoadNetWork) {
        // false selects the detail path: no cache bypass, no merge, and the parsed object is
        // posted directly.
        getData(patterListener, isSave, isProgress, isCache, isLoadNetWork, false);
    }


    private void getData(final BaseParserListener patterListener, final boolean isSave,
                         final int isProgress, final int isCache, final int isLoadNetWork, final boolean isListOrDetail) {
        BaseParserImpl patterListenerImpl = null;
        // Only BaseParserImpl supplies the request, Handler and what code used below, so any other
        // listener is rejected with ClassCastException before a request starts.
        if (patterListener instanceof BaseParserImpl) {
            patterListenerImpl = (BaseParserImpl) patterListener;
        }
        if (patterListenerImpl == null) {

            throw new ClassCastException("BaseParserListener不能转换BasePaeserImpl");
        }
        final BaseParserImpl parserImpl = patterListenerImpl;
        // A local copy, so the cache choice is changed only for this request and the field is left
        // alone.
        int isCaches = isCache;
        // Turns cache reading off for a list refresh, so the refresh is not answered from the
        // cached file.
        if ((isListOrDetail) && (isUpdate && isCache == 1)) {
            isCaches = -1;
        }
        // The request object comes from the listener. Results arrive in dataComplete with an
        // isSaveSuccess flag, which later drives both the merge branch and whether the response is
        // written to the file cache.
        DLJDataAccessManager.accessToData(context, patterListenerImpl.getRequest(),
                new IDataCompleteCallbackListener() {
                    @Override
                    public void dataComplete(DataCompleteVo data, boolean isSaveSuccess) {
                        DLJBaseVo base = null;
                        // A parse or merge exception is printed and the listener then gets its
                        // usual message with a null result.
                        try {
                            // base is null going in, so it stays null when the result string is
                            // null or the listener is neither an XML nor a JSON listener.
                            base = DLJDataAcquisition.this.paeserData(patterListener, data.getResult(), base);
                            dataCompare(isSave, isListOrDetail, parserImpl, data, isSaveSuccess, base);

                        } catch (Exception e) {
                            e.printStackTrace();
                            // Uses the same default code as the success path, so the listener
                            // still receives a message, with a null obj.
                            int what = parserImpl.getWhat() == -1
                                    ? (isListOrDetail ? REQUEST_LIST : REQUEST_DETAIL)
                                    : parserImpl.getWhat();
                            parserImpl.getHandler().sendMessage(
                                    Message.obtain(parserImpl.getHandler(), what, null));
                        }

                    }

                    ;
                }, isProgress == 3 ? new IDataProgress() {
            // This progress callback exists only when isProgress is 3; otherwise null is passed
            // and no REQUEST_PROGRESS messages are sent.
            @Override
            public void dataProgress(int progress) {
                parserImpl.getHandler().sendMessage(
                        Message.obtain(parserImpl.getHandler(), REQUEST_PROGRESS, progress));
            }
        } : null, isProgress, isCaches, isLoadNetWork);
    }

    /**
     * 缓存请求文件
     *
     * @param request
     *            请求文件
     * @param result
     *            string
     * @param base
     *            vo
     * @param isSave
     *            是否缓存
     */
    private void saveDataFileToSDCard(final RequestPost request, final String result,
                                      BaseVo base, boolean isSave) {
        // Writes only when parsing produced an object, so an unparseable response is not stored.
        if (base != null && isSave) {
            FileCacheManager.saveDataFileToSDCard(request, result,
                    context);
        }
    }

    /**
     * Logs the raw string, then parses it with BaseXmlParser or BaseJsonParser according to the
     * listener's interface. The passed base is returned unchanged when neither interface matches.
     */
    private DLJBaseVo paeserData(BaseParserListener patterListener, String result, DLJBaseVo base) {
        if (result != null) {
            MyLog.LogPrint(result);
            if (patterListener instanceof XmlParserListener) {
                base = BaseXmlParser.readBaseVo(result,
                        (XmlParserListener) patterListener);
            } else if (patterListener instanceof JsonParserListener) {
                base = BaseJsonParser.readBaseVo(result,
                        (JsonParserListener) patterListener);
            }
        }
        return base;
    }

    /**
     * For lists, builds a new instance of the same runtime class via reflection, which needs an
     * accessible no-argument constructor. It copies md5, the totals and the item references into
     * the new list. On a reflection failure it prints the error and returns null. Detail objects
     * are returned as they are.
     */
    private DLJBaseVo getDljBaseVo(DLJBaseVo base, boolean isListOrDetail) {
        DLJBaseVo resultBase = null;
        if ((base != null) && (isListOrDetail)) {
            try {

                Class<? extends DLJBaseVo> new_class = (Class<? extends DLJBaseVo>) Class.forName(base.getClass().getName());


                resultBase = (DLJBaseVo) new_class.newInstance();
                ((BaseListVo) resultBase).setMd5(base.getMd5());
                ((BaseListVo) resultBase).setTotalCount(((BaseListVo) base).getTotalCount());
                ((BaseListVo) resultBase).setTotalPage(((BaseListVo) base).getTotalPage());
                ((BaseListVo) resultBase).getListBases().addAll(((BaseListVo) base).getListBases());
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        } else {
            resultBase = base;
        }
        return resultBase;
    }

    private void dataCompare(boolean isSave, boolean isListOrDetail,
                             final BaseParserImpl parserImpl,
                             DataCompleteVo data, boolean isSaveSuccess,
                             DLJBaseVo base) {
        DLJBaseVo result_base = null;
        if (isListOrDetail) {
            // The copy is taken before resultListBase because the merge removes duplicate items
            // from base's own list; the copy keeps the page as parsed.
            result_base = getDljBaseVo(base, true);
            resultListBase(base, isSaveSuccess);
            // When the merged list has items, the posted object gets the merged totals and the
            // whole merged list. A copy of totalBase is posted instead when the copy is null,
            // empty or already totalBase.
            if (result_base != null && totalBase != null && ((BaseListVo) totalBase).getListBases().size() != 0) {

                ((BaseListVo) result_base).setTotalCount(((BaseListVo) totalBase).getTotalCount());
                ((BaseListVo) result_base).setTotalPage(((BaseListVo) totalBase).getTotalPage());
                if (result_base != null && result_base != totalBase && ((BaseListVo) result_base).getListBases().size() != 0) {
                    ((BaseListVo) result_base).getListBases().clear();
                    ((BaseListVo) result_base).getListBases().addAll(((BaseListVo) totalBase).getListBases());
                } else {
                    result_base = getDljBaseVo(totalBase, true);

                }

            } else {
                // With nothing merged, the posted object is a copy of totalBase, which is null if
                // totalBase is null.
                result_base = getDljBaseVo(totalBase, true);
            }
            if (data.getError_code() == ERROR_CODE_EMPTY) {
                parserImpl.getHandler().sendMessage(
                        Message.obtain(parserImpl.getHandler(), ERROR_CODE_EMPTY, result_base));
            } else {
                if (parserImpl.getWhat() == -1) {
                    parserImpl.getHandler().sendMessage(
                            Message.obtain(parserImpl.getHandler(), REQUEST_LIST, result_base));
                } else {
                    parserImpl.getHandler().sendMessage(
                            Message.obtain(parserImpl.getHandler(), parserImpl.getWhat(), result_base));
                }
            }
            // The posted object becomes the held list, so the next list response appends into the
            // same object the listener received.
            totalBase = result_base;
        } else {
            result_base = getDljBaseVo(base, false);
            if (parserImpl.getWhat() == -1) {
                parserImpl.getHandler().sendMessage(
                        Message.obtain(parserImpl.getHandler(), REQUEST_DETAIL, result_base));
            } else {
                if (parserImpl != null && parserImpl.getHandler() != null) {
                    parserImpl.getHandler().sendMessage(
                            Message.obtain(parserImpl.getHandler(), parserImpl.getWhat(), result_base));
                }
            }
        }
        // The file cache is written only when the access layer reported success and the caller
        // asked for saving; the raw string is stored, not the parsed object.
        if (isSaveSuccess) {
            if (isSave) {
                saveDataFileToSDCard(parserImpl.getRequest(), data.getResult(), base, isSaveSuccess);
            }
        }
    }


    /**
     * Uses the passed context for both path resolution and the download. Progress and completion
     * go to the given handler as REQUEST_PROGRESS and REQUEST_DOWNLOAD.
     */
    public void downloadFile(Context context, final Handler handler, String url, String saveFilePath, ProgressInfo progressInfo, IDataCompleteListener downloadListener) {
        DLJDataAccessManager.downloadFile(context, url, UrlSpliceUtil.getFileSavePath(saveFilePath, context), progressInfo, new IDataCompleteListener() {

            @Override
            public void dataProgress(int progress) {
                handler.sendMessage(
                        Message.obtain(handler, REQUEST_PROGRESS, progress));
            }

            @Override
            public void dataComplete(String result, boolean isSave) {
                handler.sendMessage(
                        Message.obtain(handler, REQUEST_DOWNLOAD, result));
            }
        });
    }

    /**
     * Loads a named asset file and runs it through the same parse and delivery as getData. It uses
     * this instance's current progress and cache fields rather than arguments.
     */
    public void getAssets(String fileName, final BaseParserListener patterListener, final boolean isListOrDetail) {
        BaseParserImpl patterListenerImpl = null;
        if (patterListener instanceof BaseParserImpl) {
            patterListenerImpl = (BaseParserImpl) patterListener;
        }
        if (patterListenerImpl == null) {
            throw new ClassCastException("BaseParserListener不能转换BasePaeserImpl");
        }

        final BaseParserImpl parserImpl = patterListenerImpl;

        if ((isListOrDetail) && (isUpdate && isCache == 1)) {
            // This writes the field itself, so the -1 stays set for later calls that read the
            // field until initParam runs.
            isCache = -1;
        }
        DLJDataAccessManager.getAssets(context, fileName, new IDataCompleteListener() {
            @Override
            public void dataProgress(int progress) {
                // Whether progress is posted depends on the isProgress field as it stands when
                // each progress update arrives.
                if (isProgress == 3) {
                    parserImpl.getHandler().sendMessage(
                            Message.obtain(parserImpl.getHandler(), REQUEST_PROGRESS, progress));
                }
            }

            @Override
            public void dataComplete(String result, boolean isSave) {
                DLJBaseVo base = null;
                base = paeserData(patterListener, result, base);
                DataCompleteVo dataCompleteVo = new DataCompleteVo();
                dataCompleteVo.setResult(result);
                // isSave false keeps asset content out of the file cache, while the callback's
                // flag still selects the merge branch in resultListBase.
                dataCompare(false, isListOrDetail, parserImpl, dataCompleteVo, isSave, base);
            }
        });
    }
}
