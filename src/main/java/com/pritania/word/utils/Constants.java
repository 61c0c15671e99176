/*
 * Groups the app's shared constants into nested holder classes: status and type codes compared as
 * ints or strings, Intent extra keys, activity request codes, cache and broadcast keys, and date
 * patterns. Only SDCard has behaviour. Its three getters build a directory path under external
 * storage, create the directory when the storage root is writable, and return the path either way.
 * resultPickerList and the two General formatters are mutable statics shared across the process.
 */
package com.pritania.word.utils;

import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * All members are static, so callers reach them as Constants.X or Constants.Nested.X without
 * creating an instance.
 */
public class Constants {

    /**
     * 启动页状态
     */
    public static class MainJumpType {

        /**
         * 无
         */
        public static final int NONE = 0;

        /**
         * 公告
         */
        public static final int NOTICE = 1;

        /**
         * 提交地址
         */
        public static final int SUBMIT_ADDRESS = 2;
    }

    /**
     * 微信支付
     */
    public static final String APP_WX_ID = "YOUR_WX_APP_ID";

    /**
     * 支付宝
     */
    public static class AilPayStatus {

        /**
         * SDK_PAY_FLAG and SDK_AUTH_FLAG differ (1 and 2), so code that receives either value as
         * an int can tell a payment result from an authorisation result.
         */
        public static final int SDK_PAY_FLAG = 1;

        public static final int SDK_AUTH_FLAG = 2;
    }

    /**
     * Pay channel names are compared as strings, so the exact spelling and case of "Wepay" and
     * "Alipay" matter.
     */
    public static class PayType {
        /**
         * 微信
         */
        public static final String Wepay = "Wepay";
        /**
         * Holds the same text as APP_WX_ID but is a separate constant, so changing one leaves the
         * other unchanged.
         */
        public static final String APP_ID_wetact = "YOUR_WX_APP_ID";

        /**
         * 支付宝
         */
        public static final String Alipay = "Alipay";
    }

    /**
     * 订单状态
     */
    public static class OrderStatus {

        // 全部
        public static final int 全部 = -1;
        //未支付
        public static final int 未支付 = 1;
        //待使用
        public static final int 待使用 = 2;
        //已取消
        public static final int 已取消 = 3;
        //已作废
        public static final int 已作废 = 4;
        //已完成
        public static final int 已完成 = 5;
        //退款中
        public static final int 退款中 = 6;
        //已退款
        public static final int 已退款 = 7;
        //退款失败
        public static final int 退款失败 = 8;
        //申请退款
        public static final int 用户申请退款 = 9;
        //商家拒绝退款
        public static final int 商家拒绝退款 = 10;
    }

    /**
     * 退款状态
     */
    public static class RefundStatus {

        // 列表展示状态
        public static final int 申请退款 = 0;
        /**
         * These values overlap the OrderStatus numbers with other meanings: 3 is 退款成功 here but 已取消
         * there. A status int must be read against the class it came from.
         */
        public static final int 平台审核 = 1;
        public static final int 支付平台审核 = 2;
        public static final int 退款成功 = 3;
        public static final int 退款失败 = 4;
        public static final int 商家审核 = 5;

    }

    /**
     * 抢购状态
     */
    public static class GrabStatus {
        //未开始
        public static final int UNSTART = 0;
        //开始抢
        public static final int STARTING = 1;
        //已结束
        public static final int ENDED = 2;
        //已到期
        public static final int DATED = 3;
        //已关闭
        public static final int CLOSED = 4;
    }


    /**
     * 订单类型
     */
    public static class OrderType {
        //普通订单
        public static final int COMMON_ORDER = 0;
        //拼团订单
        public static final int GROUP_PURCHASE = 1;
        //闪购订单
        public static final int FLASH_SALE = 2;
        //优惠买单
        public static final int FAVORABLE_PAY = 3;
        //优惠闪购
        public static final int OMG_QUALITY = 4;


    }

    /**
     * 公告类型
     */
    public static class NoticeType {
        //系统消息
        public static final int SYSTEM = 0;
        //聊天消息
        public static final int CHAT = 1;
        //领取消息
        public static final int GET = 2;
        //提货消息
        public static final int SEND = 3;
        //商家消息
        public static final int MERCHANT = 4;
        //退款通知
        public static final int REFUND = 5;
        //通知栏
        public static final int NONE = -1;
    }

    //Intent 传值使用的key
    public static final class IntentExtra {

        //当前登录的user信息
        public static final String USERINFO = "user";
        //被选中的Notice对象
        public static final String NOTICE = "notice";
        /**
         * An Intent extra is only found when the sender's putExtra and the receiver's get call use
         * the same key, so these strings must stay distinct within one Intent.
         */
        public static final String NOTICE_TYPE = "noticeType";

        //被选中的order对象
        public static final String ORDER = "order";

        /**
         * This is a separate key from PROMOTION_ID, so both can be put in the same Intent without
         * one overwriting the other.
         */
        public static final String PROMOTION = "promotion";

        //被选中的Goods对象
        public static final String GOODS = "goods";

        //商户对象
        public static final String MERCHANT = "merchant";

        //发送者id
        public static final String SENDER_ID = "senderId";


        //订单信息
        public static final String ORDER_INFO = "orderInfo";

        //退款金额
        public static final String REFUND_AMOUNT = "refundAmount";
        //商户的id
        public static final String MERCHANT_ID = "merchantId";
        //商户名
        public static final String merchartName = "merchartName";
        //退款id
        public static final String REFUND_ID = "refundId";
        //订单的id
        public static final String ORDER_ID = "orderId";
        //订单状态
        public static final String ORDER_STATUS = "orderStatus";
        //商品订单类型
        public static final String DYNAMIC_TYPE = "dynamicType";
        //商品的id
        public static final String GOODSID = "goodsId";
        //商品名
        public static final String GOODS_NAME = "goodsName";
        //优惠买单的id
        public static final String PROMOTION_ID = "promotionId";
        //优惠买单 or 普通订单
        public static final String CONDITION = "condition";

        // 微信支付的result
        public static final String WXPAY_RESULT = "wxpayResult";
        // 支付宝支付的result
        public static final String ALI_PAY_RESULT = "alipayResult";

        //默认的类型
        public static final String DEFAULT_TYPE = "defaultType";

        //是否为主类型
        public static final String IS_TYPE_MAIN = "isTypeMain";

        //图片选择器的数量
        public static final String TO_PHOTO_PICKER_NUM = "toPhotoPickerNum";
        // 大客户、优惠买单 界面 适用的问答标签
        public static final String DISCOUNT_QUESTION_TYPE = "discountQuestionType";
        // 商品限购
        public static final String GOODS_LIMIT = "goodsLimit";
        // 继续付款的typeid
        public static final String TYPE_ID = "typeId";
        //支付宝微信取消支付
        public static final int SIGNATURE = 10000;
        // 服务电话
        public static final String SERVICE_TEL = "4000000000";
        // 优惠买单时候跳转
        public static final String FAVORABLE_PAY = "favorablePay";
    }

    /**
     * ResourceType values are short lowercase tags compared as text; the value "img" differs from
     * the field name IMAGE.
     */
    public static class ResourceType {

        public static final String IMAGE = "img";

        public static final String TEXT = "text";

        public static final String TITLE = "title";
    }

    /**
     * Request codes run from 0X101 to 0X106 (257 to 262) and each is distinct, so one result
     * callback can tell which request came back.
     */
    public static final class RequestCode {
        //调取相机的请求码
        public static final int TAKE_PHOTO = 0X101;

        //从相册获取图片的请求码
        public static final int GALLERY = 0X102;

        //截取图片的请求码
        public static final int ZOOM = 0X103;

        //权限请求的请求码
        public static final int PERMISSION_NEEDFUL = 0X104;
        /**
         * PERMISSION_SETTING (0X105) is a separate code from PERMISSION_NEEDFUL (0X104), so a
         * return from settings is not taken for a permission result.
         */
        public static final int PERMISSION_SETTING = 0X105;
        /**
         * SCAN (0X106) is the highest code here; a new request code needs a value not already
         * listed.
         */
        public static final int SCAN = 0X106;
    }

    /**
     * A single list shared by all code in the process. Entries added by one caller stay visible to
     * every other caller until something clears the list.
     */
    public static ArrayList<String> resultPickerList = new ArrayList<>();


    public static class SDCard {
        /**
         * Read once when the class loads, so a later change of external storage is not picked up
         * by SDCARD or STORAGE_DIR.
         */
        public static final String SDCARD = Environment.getExternalStorageDirectory().getPath();
        /**
         * STORAGE_DIR and each subdirectory name end with a separator, so they are joined by plain
         * concatenation and every returned directory ends with one, e.g. SDCARD + "/pritania/log/".
         */
        public static final String STORAGE_DIR = SDCARD + File.separatorChar + "pritania" + File.separatorChar;
        public static final String CACHE = "cache" + File.separatorChar;
        public static final String LOGE = "log" + File.separatorChar;
        public static final String IMAGE = "images" + File.separatorChar;

        /**
         * 获取SD卡日志目录
         */
        public static String getLogDir() {
            // Only the storage root's canWrite result gates creation. When the root is not
            // writable nothing is created, yet the path is still returned, so callers must not
            // assume the directory exists.
            File file = Environment.getExternalStorageDirectory();
            if (file.canWrite()) {
                File logFile = new File(STORAGE_DIR + LOGE);
                if (!logFile.exists())
                    logFile.mkdirs();
            }
            return STORAGE_DIR + LOGE;
        }

        /**
         * 获取Sd卡缓存目录
         */
        public static String getCacheDir() {
            // Same steps as getLogDir, using the CACHE subdirectory.
            File file = Environment.getExternalStorageDirectory();
            if (file.canWrite()) {
                File cacheFile = new File(STORAGE_DIR + CACHE);
                if (!cacheFile.exists())
                    cacheFile.mkdirs();
            }
            return STORAGE_DIR + CACHE;
        }

        /**
         * 获取SD卡图片目录
         */
        public static String getImageDir() {
            // Same steps as getLogDir, using the images subdirectory; STORAGE_DIR + IMAGE is
            // returned whether or not creation ran.
            File file = Environment.getExternalStorageDirectory();
            if (file.canWrite()) {
                File imageFile = new File(STORAGE_DIR + IMAGE);
                if (!imageFile.exists())
                    imageFile.mkdirs();
            }
            return STORAGE_DIR + IMAGE;
        }

        /**
         * Unlike CACHE, LOGE and IMAGE, this name begins with a slash and has none at the end.
         */
        public final static String APP_CACAHE_DIRNAME = "/appcache";

    }

    /**
     * Register types are the string digits "0" to "5" and are compared as text, not parsed to
     * ints.
     */
    public static class RegisterType {

        /**
         * 注册
         */
        public static final String Register = "0";
        /**
         * 忘记密码
         */
        public static final String forget = "1";
        /**
         * 修改密码
         */
        public static final String revise = "2";
        /**
         * 绑定邮箱
         */
        public static final String bindEmail = "3";
        /**
         * 更换绑定手机号
         */
        public static final String bindPhone = "4";

        /**
         * 更改手机号
         */
        public static final String ChangePhone = "5";
    }

    /**
     * CacheData keys are plain strings, and each must differ from the others or two caches would
     * share one entry.
     */
    public static final class CacheData {
        //话题
        public final static String DYNAMICSCACHES = "dynamicsCaches";
        //自选
        public final static String CHOICENESSCACHE = "choicessCache";
        //关注
        public final static String READCACHE = "readCache";
        //茶博会
        public final static String TEAEXPODATA = "teaExpoData";
        //推荐
        public final static String HOTBANNER = "hotBanner";
        public final static String PAIRHOTGOODS = "pairHotGoods";
        //首页
        public final static String INDEXBANNERCACHE = "indexBannerCache";

        /**
         * The stored key is "ISLike", whose case does not match the field name.
         */
        public final static String INDEXISLIKE = "ISLike";

        //搜索
        public final static String SEARCHTOPTION = "searchoption";
        public final static String SEARCHTEXT = "searchText";
        public final static String MECACHE = "meCache";
    }

    /**
     * General mixes broadcast action names, date patterns and paging sizes. The strings are
     * matched exactly, so senders and receivers must use the same constant.
     */
    public final static class General {
        /**
         * Shared, non-final formatters that use the device's default locale and time zone. The
         * first pattern puts a hyphen between every field, so its output has no spaces or colons.
         */
        public static SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        /**
         * Produces eight digits with no separators, in the order year, month, day, so its output
         * sorts in date order as text.
         */
        public static SimpleDateFormat format_ymd = new SimpleDateFormat("yyyyMMdd");

        //    登录广播
        public static final String BROADCAST = "Broadcast";
        //显示主页tab
        public static final String BROADCASTMAIN = "BroadcastMain";
        //显示商品列表页面时，缓存此文章的
        public static final String EVENTDETAIL = "eventDetail";
        //    初始化商品列表数据广播
        public static final String GOTOSHOP = "gotoShop";
        //刷新商品详情广播
        public static final String FLUSHGOODSDETAILS = "FLUSHGOODSDETAILS";
        //拍卖订单的状态
        public static final String AUCTIONORDERSTATUS = "auctionOrder_status";
        //拍卖所需金额
        public static final String AUCTIONORDERCASH = "auctionOrderCASH";
        //订单查看
        public static final String LOOKORDER = "LookOrder";
        //跳到评论的branch
        public static final String ORDERCOMMENT = "orderComment";
        //跳到订单详情的branch
        public static final String ORDERDETAIL = "orderDetail";
        //优惠券订单
        public static final String COUPONORDER = "CouponOrder";
        //再次登录广播
        public static final String RELOGIN = "reLogin";
        //切换服务器地址
        public static final String ChangeServer = "changeServer";
        //图片大小
        public static final String BANNER_SIZE3 = "_750x368.";
        /**
         * Both banner suffixes end with a dot and differ only in height, 368 versus 428.
         */
        public static final String BANNER_SIZE2 = "_750x428.";
        //    跳转到banner界面
        public static final String TOBANNER = "toBanner";

        /**
         * BROADCASTTHUMBSUPINFO and BROADTHUMBSUPINFO have different action text, so a receiver
         * registered for one does not get the other.
         */
        public static final String BROADCASTTHUMBSUPINFO = "BroadcastThumbsUpInfo";
        //动态点赞broad
        public static final String BROADTHUMBSUPINFO = "BroadThumbsUpInfo";
        //动态关注状态改变broad
        public static final String BROADFOOLOW = "BroadFoolow";
        //动态沙龙帖子broad
        public static final String BROADPOSTDYNAMI = "BroadPostDynamc";
        //动态关注值数值改变的广播
        public static final String BROADCASTDYNAMIC = "BroadcastDynamic";
        //动态的所有改变的广播(包括动态沙龙等tab图标)
        public static final String BROADCASTDYNAMIC_CHANGE_ = "BroadcastDynamicchange";
        /**
         * Action names for post paging and post count, distinct from each other and from the
         * dynamic broadcasts above.
         */
        public static final String BROADPOSTPAGE = "BroadPostPage";
        public static final String BROADPOSTNUM = "BroadPostNum";
        //数据库名称
        public static final String DB_NAME = "gavin.db";
        // 序列化时使用
        public static final String UTF8 = "UTF-8";
        //设备的类型
        public static final int deviceType = 1;
        // 默认服务器返回的图片格式
        public static final String IMAGE_END = ".jpg";
        // 用户的关注状况
        public static final String followStatus = "followStatus";

        // 消息页每个分类页显示的数据条数
        public static final int MAC_SHOW_NUM = 9;
        // 消息页的最后一个分类页显示的数据条数
        public static final int MAC_SHOW_NUM_COMMENT = 4;
        //分页的大小
        public static final int MAC_SHOW_NUM_POST = 20;
        //日期格式
        public static final String DATEFORMAT = "yyyy-MM-dd HH:mm:ss";
        /**
         * Fourteen digits with no separators: four for the year, then two each for month, day,
         * hour, minute and second.
         */
        public static final String DATEFORMAT2 = "yyyyMMddHHmmss";
        //中文日期格式
        public static final String DATEFORMAT4 = "yyyy年MM月dd日 HH:mm:ss";
        /**
         * Like DATEFORMAT but stops at minutes.
         */
        public static final String DATEFORMAT5 = "yyyy-MM-dd HH:mm";
        /**
         * Two page sizes, 15 items and 8 items; MAC_SHOW_NUM_POST above uses 20.
         */
        public static final int PAGE_SIZE = 15;
        public static final int PAGE_SIZE_SHOW = 8;

        public static final String ADD_SHOPPING_CAR_BROADCAST = "ADD_SHOPPING_CAR_BROADCAST";
    }
}
