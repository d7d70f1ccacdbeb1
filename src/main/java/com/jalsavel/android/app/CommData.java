package com.jalsavel.android.app;

/**
 * 固定文字数据
 */
public class CommData {
    /** 个人中心第二组菜单，与GlidCenterAdapter2的图标一一对应 */
    public static final String[] titles2 = {"新闻资讯", "商学院", "公告", "消息中心", "帮助中心", "在线客服", "我的收藏", "绑定微信"};
    /** 个人中心第一组菜单，与GlidCenterAdapter的图标一一对应 */
    public static final String[] titles3 = {"我的订单", "买单记录", "代理商", "运营商", "分享好友", "注册码", "我的店铺", "安全设置"};
    /** 性别 */
    public static final String[] titlesSex = {"男", "女"};
    /** 店铺排序：0 默认，1 销量，2 让利，3 距离 */
    public static final String[] titlesScale = {"默认排序", "销量最高", "让利最多", "距离最近"};
}
