/*
 * Endpoint catalogue of URL templates built on BaseApplication.HOME_ADDRESS_ONE, with %s slots for
 * tokens, ids, aliases or page values.
 */
package com.zenratra.njmuseum.model;

import com.zenvitor.base.BaseApplication;

/**
 * Interface fields are implicitly public, static and final, so each template is fixed when the
 * interface initialises from HOME_ADDRESS_ONE. The paged templates EVENT, NEWS and EXHIBITIONS
 * take a token and then p, with r=20 appended as a constant. SHOW_PAGE takes an alias first and
 * then a token, and the nested Alias values are the strings meant for its first slot.
 */
public interface NJRequest {
    //获取Token
    public String GET_TOKEN = BaseApplication.HOME_ADDRESS_ONE + "/venue/getToken/alias/njlcbwg";
    //场馆基本信息
    public String BASIC_INFO = BaseApplication.HOME_ADDRESS_ONE + "/venue/info/alias/njlcbwg";
    //视频列表
    public String VIDEO_LIST = BaseApplication.HOME_ADDRESS_ONE + "/video/search/token/%s";
    //视频详情
    public String DETAIL_VIDEO = BaseApplication.HOME_ADDRESS_ONE + "/video/show/id/%s";
    //热点地图
    public String HOT_MAP = BaseApplication.HOME_ADDRESS_ONE + "/HotspotMap/index?token=%s";
    //venue指南
    public String GUIDE_INFO = BaseApplication.HOME_ADDRESS_ONE + "/VenueGuide/info/id/%s";
    //page 别名SinglePage
    public String SHOW_PAGE = BaseApplication.HOME_ADDRESS_ONE + "/SinglePage/show/alias/%s/token/%s";
    //活动
    public String EVENT = BaseApplication.HOME_ADDRESS_ONE + "/Event/events?token=%s&p=%s&r=" + 20;
    //Event info
    public String EVENT_INFO = BaseApplication.HOME_ADDRESS_ONE + "/Event/info/id/%s";
    //动态
    public String NEWS = BaseApplication.HOME_ADDRESS_ONE + "/News/news?token=%s&p=%s&r=" + 20;
    //news info
    public String NEWS_INFO = BaseApplication.HOME_ADDRESS_ONE + "/News/info/id/%s";
    //展品
    public String EXHIBIT = BaseApplication.HOME_ADDRESS_ONE + "/Exhibit/exhibits/token/%s";
    //Exhibit_info
    public String EXHIBIT_INFO = BaseApplication.HOME_ADDRESS_ONE + "/Exhibit/info/id/%s";
    //展览
    public String EXHIBITIONS = BaseApplication.HOME_ADDRESS_ONE + "/Exhibition/exhibitions?token=%s&p=%s&r=" + 20;
    //exhibitions_info
    public String EXHIBITON_INFO = BaseApplication.HOME_ADDRESS_ONE + "/Exhibition/info/id/%s";

    //版本检查
    public String VERCODE = BaseApplication.HOME_ADDRESS_ONE + "/App/version/name/njlc/platform/android";

    //别名
    public interface Alias {
        //关于我们
        String ABOUT = "about_us";
        //联系我们
        String CONTACT = "contact_us";
        //策展人关于该次展览说
        String SAID = "curator_said";
        //交通路线
        String TRAFFIC = "traffic_route";
    }

}
