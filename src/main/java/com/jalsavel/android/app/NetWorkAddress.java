/*
 * Holds the network addresses and request codes of the Android client as compile-time constants.
 * Most endpoint strings are built by appending a relative path to BASE_URL, so the host and path
 * prefix are set in one place. Three addresses stand apart from it: PRODUCT_URL and
 * NETWORK_REGISDTER_URL, which are full literals on the same host, and GET_WAIHUI_TRANSFORM, which
 * points to an external currency-conversion service. A second group of int constants carries names
 * and comments that mirror the endpoint strings. Most of these are written in hex, with a few in
 * decimal. The class keeps no mutable state and has no methods, so every member is read statically
 * and no call order applies.
 */
package com.jalsavel.android.app;

/**
 * Every member is public static final, so the class serves only as a namespace for these values
 * and code reads them as NetWorkAddress.NAME. Its implicit default constructor would create an
 * instance with no fields of its own. Because the String members are built from literals and other
 * constants, and the int members are literals, all of them are compile-time constants. The
 * compiler inlines them into every class that uses them, so a change here takes effect only in
 * classes that are recompiled against it.
 */
public class NetWorkAddress {
	/**
	 * The prefix for most endpoints ends in a slash. Each endpoint path is appended with no
	 * leading slash, so DO_LOGIN becomes this prefix followed directly by passport/login. If the
	 * prefix loses its trailing slash, the last segment of the prefix and the first segment of
	 * every path run together into one segment, and every derived address changes. Every constant
	 * of the form BASE_URL + "..." is resolved at compile time, so editing this value changes each
	 * of those constants in one step, as long as the classes that use them are recompiled.
	 */
	public static final String BASE_URL = "https://www.mall.example/index.php/zapi/";
	/**
	 * Unlike BASE_URL, this address has no trailing slash. Anything appended to it must therefore
	 * start with its own separator. No other constant in this class is derived from it. It shares
	 * the host of BASE_URL but uses a different final path segment in place of zapi. A change of
	 * host has to be made here separately from BASE_URL.
	 */
	public static final String PRODUCT_URL = "https://www.mall.example/index.php/wap";
	/**
	 * The address ends in a query parameter whose value is left empty, so a caller completes it by
	 * appending the value directly, with no extra separator. It is a full literal rather than an
	 * expression built on BASE_URL or PRODUCT_URL. Moving the service to another host therefore
	 * means editing this line as well as those two.
	 */
	public static final String NETWORK_REGISDTER_URL = "https://www.mall.example/index.php/wap/passport-signup.html?rc=";
	/** 发送短信 **/
	public static final String SEND_SMS = BASE_URL + "passport/smsvcode";

	/** 登录接口 */
	public static final String DO_LOGIN = BASE_URL + "passport/login";

	/**
	 * 注册接口
	 * */
	public static final String DO_REG = BASE_URL + "passport/signup";

	/**
	 * 忘记密码接口
	 * */
	public static final String FORGET_PWD = BASE_URL + "passport/resetpwd";

	/**
	 * 获取用户基本信息
	 * */
	public static final String GET_USER_INFO = BASE_URL + "member/getinfo";
	/**
	 * 修改用户信息
	 */
	public static final String EDIT_USER_INFO = BASE_URL
			+ "user/edit_userinfo";

	/**
	 * 获取商品列表
	 * */
	public static final String GET_GOODS_LIST = BASE_URL + "goods/getlist";

	/**
	 * 获取商品信息
	 * */
	public static final String GET_GOODS_INFO_ANDROID = BASE_URL
			+ "goods/getinfo";

	/**
	 * 获取所有地址
	 * */
	public static final String GET_ADDRESS = BASE_URL + "user/get_addresses";
	/**
	 * 添加新的收货地址
	 */
	public static final String ADD_ADDRESS = BASE_URL + "user/add_address";
	/**
	 * 添加厂家用户
	 */
	public static final String ADD_SUPPLIER = BASE_URL + "user/add_supplier";
	/**
	 * 获取首页轮播广告
	 */
	public static final String GET_INDEX_AD = BASE_URL + "theme/homecarousel";

	/**
	 * 首页横幅广告
	 */
	public static final String GET_INDEX_CATE = BASE_URL + "theme/homebanner";
	/**
	 * 首页推荐商品
	 */
	public static final String GET_INDEX_RECOMMEND = BASE_URL
			+ "theme/homepicgoods";

	/**
	 * 获取省市县
	 */
	public static final String GET_ICREATE_LIST = BASE_URL + "shop/regions";
	/**
	 * 赠送积分
	 */
	public static final String GIVE_POINTS = BASE_URL + "user/give_points";
	/**
	 * 设置代言人
	 */
	public static final String SET_SPOkESMAN = BASE_URL + "user/set_spokesman";
	/**
	 * 添加至购物车
	 */
	public static final String ADD_CART = BASE_URL + "cart/add";

	/**
	 * 获取购物车列表
	 */
	public static final String GET_CART_LIST = BASE_URL + "cart/get_cart_list";

	/**
	 * 删除购物车产品
	 */
	public static final String DEL_CART = BASE_URL + "cart/del_cart";
	/**
	 * 确认购物车
	 */
	public static final String COMFIRM_CART = BASE_URL + "cart/comfirm_cart";
	/**
	 * 设置默认地址
	 */
	public static final String SET_DEFAULT = BASE_URL + "user/set_default";
	/**
	 * 修改用户地址信息
	 */
	public static final String EDIT_ADDRESS = BASE_URL + "user/edit_address";
	/**
	 * 删除地址
	 */
	public static final String DEL_ADDRESS = BASE_URL + "user/del_address";

	/**
	 * 添加订单
	 */
	public static final String ADD_ORDER = BASE_URL + "cart/add_order";
	/**
	 * 添加账户
	 */
	public static final String ADD_ACCOUNT = BASE_URL + "user/add_account";
	/**
	 * 获取购物车角标
	 */
	public static final String GET_CART_NUM = BASE_URL + "cart/getinfo";
	/**
	 * 申请提现
	 */
	public static final String WITH_DRAW = BASE_URL + "user/withdraw";
	/**
	 * 获取收益列表
	 */
	public static final String GET_INCOME_LOG = BASE_URL + "user/get_income_log";
	/**
	 * 获取下级列表
	 */
	public static final String GET_CHILD_LIST = BASE_URL + "User/get_child_list";

	/**
	 * 购物车编辑
	 */
	public static final String CART_EDIT = BASE_URL + "cart/edit";
	/**
	 * 购物车删除某个产品选中
	 */
	public static final String CART_REMOVE = BASE_URL + "cart/remove";
	/**
	 * 删除所有购物车产品
	 */
	public static final String CART_REMOVE_ALL = BASE_URL + "cart/removeall";
	/**
	 * 获取店铺列表
	 */
	public static final String SHOP_GET_LIST = BASE_URL + "shop/getlist";
	/**
	 * 获取店铺分类列表
	 */
	public static final String SHOP_GET_CATLIST = BASE_URL + "shop/getcatlist";
	/**
	 * 文章列表
	 */
	public static final String CONTENT_ART_LIST = BASE_URL + "content/artlist";
	/**
	 * 商品分类总览
	 */
	public static final String GOODS_CAT_GETALL = BASE_URL
			+ "goods_cat/getall";
	/**
	 * 个人业绩统计
	 */
	public static final String STARTR_PER_FOR_MANCE = BASE_URL
			+ "stat/performance";
	/**
	 * 文章详情
	 */
	public static final String CONTENT_ART_INFO = BASE_URL + "content/artinfo";
	/**
	 * 文章详情
	 */
	public static final String COMTENT_ART_INFO = BASE_URL + "content/artinfo";
	/**
	 * 商品标签列表（会员中心首页）
	 */
	public static final String THEME_MEMINDEX_TAG_GOODS = BASE_URL
			+ "theme/memindextaggoods";
	/**
	 * 店铺收藏列表
	 */
	public static final String MEMBER_FAVSHOP_LIST = BASE_URL
			+ "member/favshoplist";
	/**
	 * 商品收藏列表
	 */
	public static final String MEMBER_FAVGOODS_LIST = BASE_URL
			+ "member/favgoodslist";

	/**
	 * 收藏商品
	 */
	public static final String COLLECT_GOODS = BASE_URL
			+ "goods/collect_goods";
	/**
	 * 消息列表
	 */
	public static final String MEMBER_MSG_LIST = BASE_URL + "member/msglist";
	/**
	 * 广告详情
	 */

	public static final String MEMBER_ADVINFO = BASE_URL + "member/advinfo";
	/**
	 * 红包详情
	 */

	public static final String RED_PACK_DETAIL = BASE_URL + "member/advdetail";
	/**
	 * 保存提现信息
	 */

	public static final String MEMBER_SAVE_TX_INFO = BASE_URL
			+ "member/savetxinfo";
	/**
	 * 广告列表
	 */

	public static final String USER_ORDER_LIST = BASE_URL + "member/advlist";
	/**
	 * 提现申请信息
	 */

	public static final String MEMBER_MBTX_APPLY = BASE_URL
			+ "member/mbcoininfo";
	/**
	 * 申请提现
	 */

	public static final String MEMBER_MBTXAPPLY = BASE_URL
			+ "member/mbtxapply";

	/**
	 * 创建订单
	 */

	public static final String ORDER_CREATE = BASE_URL + "order/create";

	/**
	 * 获取商家申请的商品
	 */

	public static final String MEMBER_GET_REG_SHOP_GOODS = BASE_URL
			+ "member/getregshopgoods";

	/**
	 * 店铺信息
	 */

	public static final String SHOP_GET_INFO = BASE_URL + "shop/getinfo";

	/**
	 * 是否收藏店铺
	 */

	public static final String MEMBER_CHECK_FAV_SHOP = BASE_URL
			+ "member/checkfavshop";

	/**
	 * 收藏店铺
	 */

	public static final String MEMBER_ADD_FAV_SHOP = BASE_URL
			+ "member/addfavshop";
	/**
	 * 取消收藏店铺
	 */

	public static final String MEMBER_DEL_FAV_SHOP = BASE_URL
			+ "member/delfavshop";

	/**
	 * 
	 * 地址列表
	 */

	public static final String MEMBER_ADDR_LIST = BASE_URL + "member/addrlist";

	/**
	 * 
	 * 添加地址
	 */

	public static final String MEMBER_ADD_ADDR = BASE_URL + "member/addaddr";

	/**
	 * 
	 * 保存会员资料
	 */

	public static final String MEMBER_SAVE_INFO = BASE_URL + "member/saveinfo";

	/**
	 * 
	 * 提现列表
	 */

	public static final String MEMBER_MBCOLIN_LIST = BASE_URL
			+ "member/mbcoinlist";

	/**
	 * 
	 * 明细详情
	 */

	public static final String YIBEI_DEDAIL = BASE_URL + "member/mbcoindetail";

	/**
	 * 
	 * 店铺订单
	 */

	public static final String SHOP_SHOP_ORDER = BASE_URL + "shop/shoporder";
	/**
	 * 
	 * 搜索会员
	 */

	public static final String SHOP_SEARCH_MEMNBER = BASE_URL
			+ "shop/searchmember";
	/**
	 * 
	 * 今日信息
	 * */

	public static final String MEMBER_M2A_TODAY_INFO = BASE_URL
			+ "member/m2atodayinfo";
	/**
	 * 
	 * 今日申请
	 * */

	public static final String MEMBER_M2A_TODAY_APPLY = BASE_URL
			+ "member/m2atodayapply";

	/**
	 * 获取店铺分类列表
	 * */

	public static final String SHOP_GET_CAT_LIST = BASE_URL
			+ "shop/getcatlist";
	/**
	 * 上传图片
	 * */

	public static final String MEMBER_UPLODIMF = BASE_URL
			+ "member/uploadimg";
	/**
	 * 用户订单
	 * */

	public static final String SHOP_USER_ORDER = BASE_URL + "shop/userorder";
	/**
	 * 提交注册商家
	 * */

	public static final String MEMBER_REG_SHOP = BASE_URL + "member/regshop";
	/**
	 * 是否已注册商家
	 * */

	public static final String MEMBER_CHECK_REGISTER_SHOP = BASE_URL
			+ "member/checkregshop";
	/**
	 * 修改店铺
	 * */

	public static final String MEMBER_ED_SHOP = BASE_URL + "member/editshop";
	/**
	 * 可提现列表
	 * */

	public static final String MEMBER_MBT_XAPP_LIST = BASE_URL
			+ "member/mbtxapplylist";
	/**
	 * 删除地址
	 * */

	public static final String MEMBER_DEL_DEL_ADDR = BASE_URL
			+ "member/deladdr";
	/**
	 * 获取子会员列表
	 * */

	public static final String MEMBER_REGAR_EACOMER = BASE_URL
			+ "member/regareacomer";
	/**
	 * 订单列表
	 * */

	public static final String ORDER_GET_LIST = BASE_URL
			+ "order/getlist";

	/**
	 * 取消订单
	 * */

	public static final String ORDER_CANCLE = BASE_URL + "order/cancel";
	/**
	 * 确认收货
	 * */

	public static final String ORDER_RECV = BASE_URL + "order/recv";
	/**
	 * 删除订单
	 * */

	public static final String ORDER_REMOVE = BASE_URL + "order/remove";
	/**
	 * 添加收藏
	 * */

	public static final String MEMBER_ADD_FAVGOODS = BASE_URL
			+ "member/addfavgoods";

	/**
	 * 是否收藏商品
	 * */

	public static final String MEMBER_CHECK_FACGOODS = BASE_URL
			+ "member/checkfavgoods";

	/**
	 * 删除收藏商品
	 * */

	public static final String MEMBER_DELFAVGOODE = BASE_URL
			+ "member/delfavgoods";

	/**
	 * 首页标签商品
	 * */

	public static final String THEME_HOME_GOODES = BASE_URL
			+ "theme/hometaggoods";
	/**
	 * 订单支付
	 * */

	public static final String ORDERR_PAY = BASE_URL + "order/pay";
	/**
	 * 绩效统计
	 * */

	public static final String START_PER_FORMANCE = BASE_URL
			+ "stat/performance";
	/**
	 * 确认收货
	 * */

	public static final String USER_CONFIM_RECEIVE = BASE_URL
			+ "user/confirm_receive";
	/**
	 * 账户记录
	 * */

	public static final String USER_GET_ACCOUNT_LOG = BASE_URL
			+ "user/get_account_log";
	/**
	 * 成长值记录
	 * */

	public static final String USER_GET_ACCOUNT_LOG_XX = BASE_URL
			+ "user/get_income_log_xx";

	/**
	 * 收藏列表
	 * */

	public static final String USER_COLLECT_LIST = BASE_URL
			+ "user/collect_list";

	/**
	 * 申请经纪人
	 * */

	public static final String MEMBER_APPLY_AGENT = BASE_URL
			+ "member/regunlimited";

	/**
	 * 经纪人数量统计
	 * */

	public static final String AGENT_COUNT = BASE_URL + "member/uncount";

	/**
	 * 经纪人列表
	 * */

	public static final String AGENT_LIST = BASE_URL + "member/unmbcoinlist";

	/**
	 * 获取版本号
	 * */

	public static final String GET_VERTSION = BASE_URL + "client/androidver";

	/**
	 * 推广商品列表
	 * */

	public static final String MEMBER_RECOMSUBS = BASE_URL + "member/rcomsubs";

	/**
	 * 批量支付
	 * */

	public static final String ORDERR_PAY_MORE = BASE_URL + "order/batchpay";

	/**
	 * 订单物流查询
	 * */

	public static final String ORDER_LOGI_SEARCH = BASE_URL + "order/logisearch";
	/**
	 * 购物车数量
	 * */

	public static final String CART_GETCONUNT = BASE_URL + "cart/getcount";

	/**
	 * 首页初始化
	 * */

	public static final String HOME_START = BASE_URL + "theme/homestart";

	/**
	 * 外汇换算
	 * */

	public static final String GET_WAIHUI_TRANSFORM = "https://ali-waihui.showapi.com/waihui-transform";

	/**
	 * 微信,支付宝,银行卡，列表
	 * */
	public static final String BANK_LIST = BASE_URL + "member/bankslist";

	/**
	 * 获取全部注册费
	 * */
	public static final String GET_REGALLINPAY = BASE_URL + "member/regallinpay";
	/**
	 * 保存挖宝信息
	 * */
	public static final String SAVE_WABAO = BASE_URL + "member/savewabaoinfo";
	/**
	 * 保存支付宝信息
	 * */
	public static final String SAVE_ALIPAY = BASE_URL + "member/savealipayinfo";

	/**
	 * 发送短信
	 * */

	public static final int NETWORk_ADDRESS_SEND_SMS = 0x2;

	/**
	 * 经纪人列表
	 * */
	public static final int NEWWORK_AGENT_LIST = 0x65;
	/**
	 * 明细详情
	 * */
	public static final int NETWORk_YIBEI_DEDAIL = 0x69;
	/**
	 * 经纪人数量
	 * */
	public static final int NETWORK_AGENT_COUNT = 0x6a;

	/**
	 * 申请经纪人
	 * */
	public static final int NEWWORK_APPLY_MEMBER_AGENT = 0x64;
	/**
	 * 经纪人列表
	 * */
	public static final int NEWWORK_AGENT_LIST_T = 0x66;
	/**
	 * 全部经纪人列表
	 * */
	public static final int NEWWORK_AGENT_LIST_ALL = 0x67;
	/**
	 * 红包详情
	 * */
	public static final int NETWORk_REDPACK_DEDAIL = 0x6b;
	
	/**
	 * 首页布局
	 * */
	public static final int NETWORk_HOME_START = 108;
	/**
	 * 微信,支付宝,银行卡，列表
	 * */
	public static final int NEWWORK_BANK_LIST = 0x6d;

	/**
	 * 登录
	 * */
	public static final int NETWORk_ADDRESS_DO_LOGIN = 0x1;
	/**
	 * 注册
	 * */
	public static final int NETWORk_ADDRESS_DO_REG = 0x3;
	/**
	 * 忘记密码
	 * */
	public static final int NETWORk_ADDRESS_FORGET_PWD = 0x4;

	/**
	 * 获取个人基本信息
	 * */
	public static final int NETWORk_ADDRESS_GET_USER_INFO = 0x5;

	/**
	 * 获取所有地址
	 * */
	public static final int NETWORk_ADDRESS_GET_ADDRESS = 0x6;

	/**
	 * 添加地址
	 * */
	public static final int NETWORk_ADDRESS_ADD_ADDRESS = 0x7;

	/**
	 * 添加厂家用户
	 * */
	public static final int NETWORk_ADDRESS_ADD_SUPPLIER = 0x8;

	/**
	 * 获取首页轮播
	 * */
	public static final int NETWORk_ADDRESS_GET_INDEX_AD = 0x9;
	/**
	 * 获取首页横幅广告
	 * */
	public static final int NETWORk_ADDRESS_GET_INDEX_CATE = 0xa;

	/**
	 * 首页推荐商品
	 * */
	public static final int NETWORk_ADDRESS_GET_INDEX_RECOMMEND = 0xb;
	/**
	 * 获取省市县
	 * */
	public static final int NETWORk_ADDRESS_GET_ICREATE_LIST = 0xc;
	/**
	 * 积分赠送
	 * */
	public static final int NETWORk_ADDRESS_GIVE_POINTS = 0xd;
	/**
	 * 设置代言人
	 * */
	public static final int NETWORk_ADDRESS_SET_SPOkESMAN = 0xe;
	/**
	 * 修改用户信息
	 * */
	public static final int NETWORk_ADDRESS_EDIT_USER_INFO = 0xf;

	/**
	 * 商品信息列表
	 * */
	public static final int NETWORk_ADDRESS_GET_GOODS_LIST = 0x10;

	/**
	 * 商品信息
	 * */
	public static final int NETWORk_ADDRESS_GET_GOODS_INFO_ANDROID = 0x11;
	/**
	 * 收藏商品信息
	 * */
	public static final int NETWORk_ADDRESS_COLLECT_GOODS = 0x12;

	/**
	 * 添加账户
	 * */
	public static final int NETWORk_ADDRESS_ADD_ACCOUNT = 0x13;

	/**
	 * 添加到购物车
	 * */
	public static final int NETWORk_ADDRESS_ADD_CART = 0x14;
	/**
	 * 获取购物车列表
	 * */
	public static final int NETWORk_ADDRESS_GET_CART_LIST = 0x15;
	/**
	 * 删除购物车列表
	 * */
	public static final int NETWORk_ADDRESS_DEL_CART = 0x16;
	/**
	 * 确认提交
	 * */
	public static final int NETWORk_ADDRESS_COMFIRM_CART = 0x17;
	/**
	 * 设置默认地址
	 * */
	public static final int NETWORk_ADDRESS_SET_DEFAULT = 0x18;
	/**
	 * 修改用户地址信息
	 * */
	public static final int NETWORk_ADDRESS_EDIT_ADDRESS = 0x19;
	/**
	 * 删除用户地址信息
	 * */
	public static final int NETWORk_ADDRESS_DEL_ADDRESS = 0x1a;
	/**
	 * 添加订单
	 * */
	public static final int NETWORk_ADDRESS_ADD_ORDER = 0x1b;
	/**
	 * 获取购物车角标
	 * */
	public static final int NETWORk_ADDRESS_GET_CART_NUM = 0x1d;
	/**
	 * 提现
	 * */
	public static final int NETWORk_ADDRESS_WITH_DRAW = 0x1c;
	/**
	 * 收藏列表
	 * */
	public static final int NETWORk_ADDRESS_USER_COLLECT_LIST = 0x1e;
	/**
	 * 广告列表
	 * */
	public static final int NETWORk_ADDRESS_USER_ORDER_LIST = 0x1f;
	/**
	 * 确认收货
	 * */
	public static final int NETWORk_ADDRESS_USER_CONFIM_RECEIVE = 0x20;
	/**
	 * 账户记录
	 * */
	public static final int NETWORk_ADDRESS_USER_GET_ACCOUNT_LOG = 0x21;
	/**
	 * 成长值记录
	 * */
	public static final int NETWORk_ADDRESS_USER_GET_ACCOUNT_LOG_XX = 0x22;
	/**
	 * 获取收益列表
	 * */
	public static final int NETWORk_ADDRESS_GET_INCOME_LOG = 0x23;
	/**
	 * 获取下级列表
	 * */
	public static final int NETWORk_ADDRESS_GET_CHILD_LIST = 0x24;

	/**
	 * 编辑购物车
	 * */
	public static final int NETWORk_ADDRESS_CART_EDIT = 0x25;
	/**
	 * 删除购物车产品
	 * */
	public static final int NETWORk_ADDRESS_CART_REMOVE = 0x26;

	/**
	 * 购物车删除所有选中产品
	 * */
	public static final int NETWORk_ADDRESS_CART_REMOVE_ALL = 0x27;

	/**
	 * 获取店铺列表
	 * */
	public static final int NETWORk_ADDRESS_SHOP_GET_LIST = 0x28;

	/**
	 * 获取商品分类列表
	 * */
	public static final int NETWORk_ADDRESS_GET_CAT_LIST = 0x29;
	/**
	 * 个人业绩统计
	 * */
	public static final int NETWORk_ADDRESSSTART_STARTR_PER_FOR_MANCE = 0x33;
	/**
	 * 文章列表
	 * */
	public static final int NETWORk_ADDRESSSTART_CONTENT_ART_LIST = 0x2b;
	/**
	 * 商品分类总览
	 * */
	public static final int NETWORk_ADDRESSSTART_GOODS_CAT_GETALL = 0x32;
	/**
	 * 文章详情
	 * */
	public static final int NETWORk_ADDRESSSTART_CONTENT_ART_INFO = 0x34;
	/**
	 * 文章详情
	 * */
	public static final int NETWORk_ADDRESSSTART_COMTENT_ART_INFO = 0x46;
	/**
	 * 商品标签列表（会员中心首页）
	 * */
	public static final int NETWORk_ADDRESSSTART_THEME_MEMINDEX_TAG_GOODS = 0x35;
	/**
	 * 会员店铺收藏列表
	 * */
	public static final int NETWORk_ADDRESSSTART_MEMBER_FAVSHOP_LIST = 0x2d;
	/**
	 * 会员商品收藏列表
	 * */
	public static final int NETWORk_ADDRESSSTART_MEMBER_FAVGOODS_LIST = 0x2c;
	/**
	 * 消息列表
	 * */
	public static final int NETWORk_ADDRESSSTART_MEMBER_MSG_LIST = 0x38;

	/**
	 * 广告详情
	 * */
	public static final int NETWORk_ADDRESSSTART_MEMBER_ADVINFO = 0x39;
	/**
	 * 保存提现信息
	 * */
	public static final int NETWORk_ADDRESSSTART_MEMBER_SAVE_TX_INFO = 0x3a;

	/**
	 * 申请提现
	 * */
	public static final int NETWORk_ADDRESSSTART_MEMBER_MBTXAPPLY = 0x3b;
	/**
	 * 提现申请信息
	 * */
	public static final int NETWORk_ADDRESSSTART_MBTX_APPLY = 0x3c;
	/**
	 * 创建订单
	 * */
	public static final int NETWORk_ADDRESSSTART_ORDER_CREATE = 0x48;
	/**
	 * 获取商家申请的商品
	 * */
	public static final int NETWORk_ADDRESSSTART_MEMBER_GET_REG_SHOP_GOODS = 0x47;
	/**
	 * 获取商店信息
	 * */
	public static final int NETWORk_ADDRESSSTART_SHOP_GET_INFO = 0x2e;
	/**
	 * 是否收藏店铺
	 * */
	public static final int NETWORk_ADDRESSSTART_MEMBER_CHECK_FAV_SHOP = 0x36;
	/**
	 * 收藏店铺
	 * */
	public static final int NETWORk_ADDRESSSTART_MEMBER_ADD_FAV_SHOP = 0x37;
	/**
	 * 取消收藏店铺
	 * */
	public static final int NETWORk_ADDRESSSTART_MEMBER_DEL_FAV_SHOP = 0x2f;
	/**
	 * 获取地址列表
	 * */
	public static final int NETWORk_ADDRESSSTART_MEMBER_ADDR_LIST = 0x3f;

	/**
	 * 添加地址
	 * */
	public static final int NETWORk_ADDRESSSTART_MEMBER_ADD_ADDR = 0x40;

	/**
	 * 保存信息
	 * */
	public static final int NETWORk_ADDRESSSTART_MEMBER_SAVE_INFO = 0x3e;

	/**
	 * 提现列表
	 * */
	public static final int NETWORk_ADDRESSSTART_MBCOLIN_LIST = 0x3D;

	/**
	 * 
	 * 店铺订单
	 */
	public static final int NETWORk_ADDRESSSTART_SHOP_SHOP_ORDER = 0x53;
	/**
	 * 
	 * 搜索会员
	 */
	public static final int NETWORk_ADDRESSSTART_SHOP_SEARCH_MEMNBER = 0x52;
	/**
	 * 
	 * 今日信息
	 * */
	public static final int NETWORk_ADDRESSSTART_MEMBER_M2A_TODAY_INFO = 0x50;
	/**
	 * 
	 * 今日申请
	 * */
	public static final int NETWORk_ADDRESSSTART_MEMBER_M2A_TODAY_APPLY = 0x51;
	/**
	 * 
	 * 上传图片
	 * */
	public static final int NETWORk_ADDRESSSTART_MEMBER_UPLODIMF = 0x4c;
	/**
	 * 
	 * 上传图片（多张图片各自的请求码）
	 * */
	public static final int NETWORk_ADDRESSSTART_MEMBER_UPLODIMF_80 = 0x50;
	/**
	 * Starts a run of upload codes that rise by one from the preceding constant: 0x50, then 0x51
	 * here (decimal 81), up to 0x54 (decimal 84). This gives each of several images in one upload
	 * flow a code of its own.
	 */
	public static final int NETWORk_ADDRESSSTART_MEMBER_UPLODIMF_80_1 = 0x51;
	/**
	 * Value 0x52, decimal 82, one above the previous upload code.
	 */
	public static final int NETWORk_ADDRESSSTART_MEMBER_UPLODIMF_80_2 = 0x52;
	/**
	 * Value 0x53, decimal 83, one above the previous upload code.
	 */
	public static final int NETWORk_ADDRESSSTART_MEMBER_UPLODIMF_80_3 = 0x53;
	/**
	 * Value 0x54, decimal 84, the last of the upload codes in this run.
	 */
	public static final int NETWORk_ADDRESSSTART_MEMBER_UPLODIMF_80_4 = 0x54;
	/**
	 * 
	 * 用户订单
	 * */
	public static final int NETWORk_ADDRESSSTART_SHOP_USER_ORDER = 0x30;
	/**
	 * 
	 * 注册商家
	 * */
	public static final int NETWORk_ADDRESSSTART_MEMBER_REG_SHOP = 0x4f;
	/**
	 * 
	 * 是否已注册商家
	 * */
	public static final int NETWORk_ADDRESSSTART_MEMBER_CHECK_REGISTER_SHOP = 0x4d;
	/**
	 * 
	 * 可提现列表
	 * */
	public static final int NETWORk_ADDRESSSTART_MEMBER_MBT_XAPP_LIST = 0x5a;
	/**
	 * 
	 * 删除地址
	 * */
	public static final int NETWORk_ADDRESSSTART_MEMBER_DEL_DEL_ADDR = 0x41;
	/**
	 * 
	 * 获取子会员列表
	 * */
	public static final int NETWORk_ADDRESSSTART_MEMBER_REGAR_EACOMER = 0x42;
	/**
	 * 
	 * 订单列表
	 * */
	public static final int NETWORk_ADDRESSSTART_ORDER_GET_LIST = 0x43;
	/**
	 * 
	 * 取消订单
	 * */
	public static final int NETWORk_ADDRESSSTART_ORDER_CANCLE = 0x44;
	/**
	 * 
	 * 添加收藏
	 * */
	public static final int NETWORk_ADDRESSSTART_MEMBER_ADD_FAVGOODS = 0x4b;
	/**
	 * 
	 * 查询收藏商品
	 * */
	public static final int NETWORk_ADDRESSSTART_MEMBER_CHECK_FACGOODS = 0x49;
	/**
	 * 
	 * 删除收藏商品
	 * */
	public static final int NETWORk_ADDRESSSTART_MEMBER_DELFAVGOODE = 0x4a;
	/**
	 * 
	 * 首页标签商品
	 * */
	public static final int NETWORk_ADDRESSSTART_THEME_HOME_GOODES = 0x45;
	/**
	 * 
	 * 获取店铺分类列表
	 * */
	public static final int NETWORk_ADDRESSSTART_SHOP_GET_CATLIST = 0x4e;
	/**
	 * 注册红包和总注册金额统计
	 * */
	public static final int NETWORk_ADDRESSSTART_REGALLINPAY = 0x60;
	/**
	 * 保存挖宝信息
	 * */
	public static final int NETWORk_ADDRESSSTART_SAVE_WABAO = 0x5e;
	/**
	 * 保存支付宝信息
	 * */
	public static final int NETWORk_ADDRESSSTART_SAVE_ALIPAY = 0x61;
	/**
	 * 外汇换算
	 * */
	public static final int NETWORk_ADDRESSSTART_WAIHUI = 0x5f;
	/**
	 * 订单物流查询
	 * */
	public static final int NETWORk_ADDRESSSTART_ORDER_LOGI_SEARCH = 0x5b;

	/**
	 * 删除订单
	 * */
	public static final int NETWORk_ADDRESSSTART_ORDER_REMOVE = 0x5b;

	/**
	 * 确认收货
	 * */
	public static final int NETWORk_ADDRESSSTART_ORDER_RECV = 0x5b;
	/**
	 * 批量支付
	 * */
	public static final int NETWORk_ADDRESSSTART_ORDERR_PAY_MORE = 0x59;
	/**
	 * 商品列表
	 * */
	public static final int NETWORk_ADDRESS_GET_GOODS_LIST_2 = 2222;
	/**
	 * 获取版本号
	 * */
	public static final int NETWORk_ADDRESSSTART_GET_VERTSION = 0x5d;
	/**
	 * 购物车数量
	 * */
	public static final int NETWORk_ADDRESSSTART_CART_GETCONUNT = 0x5c;
	/**
	 * 推广商品列表
	 * */
	public static final int NETWORk_ADDRESSSTART_MEMBER_RECOMSUBS = 0x57;
	/**
	 * 推广商品列表(第二版)
	 * */
	public static final int NETWORk_ADDRESSSTART_MEMBER_RECOMSUBS_2 = 0x58;
	/**
	 * 订单支付
	 * */
	public static final int NETWORk_ADDRESSSTART_ORDERR_PAY = 0x31;
	/**
	 * 个人业绩统计
	 * */
	public static final int NETWORk_ADDRESSSTART_PER_FORMANCE = 0x2a;
	/**
	 * 店铺保存
	 * */
	public static final int NETWORk_ADDRESSSTART_MEMBER_ED_SHOP = 0x56;

}
