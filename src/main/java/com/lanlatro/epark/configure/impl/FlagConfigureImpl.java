/*
 * Resolves a string key to an Android drawable or mipmap resource id for main tabs, home items,
 * mine items and payment channels. At construction it uses reflection to look for an optional
 * class named after this class plus "Sub", and keeps that class as an override. getIcon asks the
 * override first and uses its answer when it is nonzero. Otherwise it falls back to the built-in
 * switch table, where 0 means no icon.
 */
package com.lanlatro.epark.configure.impl;

import android.support.annotation.DrawableRes;

import com.lanlatro.epark.pub.yuanan.R;

import java.lang.reflect.Modifier;

/**
 * 设定图标。
 */
public class FlagConfigureImpl implements FlagConfigure {
    /**
     * Override resolved once in the constructor; null when no acceptable Sub class exists, in
     * which case only the built-in table below is used.
     */
    private FlagConfigure impl;

    public FlagConfigureImpl() {
        impl = getSubImpl();
    }

    /**
     * 获取具体实现类
     */
    private FlagConfigure getSubImpl() {
        // The name comes from FlagConfigureImpl.class, not getClass(), so every instance looks for
        // the same class, e.g. com.lanlatro.epark.configure.impl.FlagConfigureImplSub.
        String implName = FlagConfigureImpl.class.getName().concat("Sub");
        // If this instance is itself that Sub class, a subclass of this one, instantiating it here
        // would run this constructor again and recurse without end, so it gets no override.
        if (implName.equals(getClass().getName())) {//如果与本身相同
            return null;
        }

        FlagConfigure sub;
        try {
            // Throws ClassNotFoundException when no Sub class is packaged; the catch below turns
            // that into null, so having no Sub class is the normal fallback.
            Class cz = Class.forName(implName);
            if (cz == null) {
                return null;
            }

            int modifiers = cz.getModifiers();
            // The candidate is ignored unless it is both public and final.
            if (!(Modifier.isFinal(modifiers) && Modifier.isPublic(modifiers))) {
                //一定是最终类，而且是公共类
                return null;
            }

            // getInterfaces returns only interfaces the class declares directly, so a Sub that
            // gets FlagConfigure only through a superclass is rejected by the loop below.
            Class<?>[] interfaces = cz.getInterfaces();

            boolean notImplemented = true;//是否未实现 FlagConfigure 接口
            for (Class<?> tmp : interfaces) {
                if (tmp == FlagConfigure.class) {
                    notImplemented = false;
                    break;
                }
            }

            if (notImplemented) {
                return null;
            }

            // newInstance needs an accessible no-argument constructor; if there is none, or the
            // constructor throws, the catch returns null.
            Object o = cz.newInstance();
            if (!(o instanceof FlagConfigure)) {
                return null;
            }

            sub = (FlagConfigure) o;
        } catch (Exception e) {
            return null;
        }

        return sub;
    }

    @Override
    @DrawableRes
    public int getIcon(String key) {
        // A null key would make the string switch throw NullPointerException, so it is answered
        // with 0 up front.
        if (key == null) {
            return 0;
        }

        int icon;
        if (impl != null) {
            icon = impl.getIcon(key);
            // Zero means "no opinion" from the override: it can replace any built-in icon or add
            // new keys, but it cannot hide a built-in icon by returning 0.
            if (icon != 0) {
                return icon;
            }
        }

        // Keys match exactly and case-sensitively. Ids come from both R.drawable and R.mipmap, and
        // only the int is returned. Some keys share one resource, e.g. TAB_MAIN_SERVICE and
        // TAB_MAIN_NEAR.
        switch (key) {
            case "TAB_MAIN_HOME"://首页
                icon = R.drawable.home_label_home_selector;
                break;

            case "TAB_MAIN_NEAR"://附近
                icon = R.drawable.home_label_near_selector;
                break;

            case "TAB_MAIN_SERVICE"://服务
                icon = R.drawable.home_label_near_selector;
                break;

            case "TAB_MAIN_MINE"://我的
                icon = R.drawable.home_label_mine_selector;
                break;

            case "ITEM_HOME_PARK_ROAD": //路边停车
                icon = R.mipmap.home_park_road_ic;
                break;

            case "ITEM_HOME_PARK_LOT": //停车场停车
                icon = R.mipmap.home_park_lot_ic;
                break;

            case "ITEM_HOME_PARK_CHARGE": //缴费
                icon = R.mipmap.home_park_charge_ic;
                break;

            case "ITEM_HOME_QUICK_RECHARGE": //快捷充值
                icon = R.mipmap.home_recharge_ic;
                break;

            case "ITEM_HOME_PARK_RECORD": //停车记录
                icon = R.mipmap.home_order_ic;
                break;

            case "ITEM_HOME_PAYMENT_ARREARS": //欠费补缴
                icon = R.mipmap.home_payback_ic;
                break;

            case "ITEM_HOME_PAYMENT_OTHERS": //替他人缴纳
                icon = R.mipmap.home_topay_ic;
                break;

            case "ITEM_HOME_PAYMENT_RECORD": //缴费记录
                icon = R.mipmap.home_paymentrecord_ic;
                break;

            case "ITEM_HOME_ARREARS_RECORD": //补缴记录
                icon = R.mipmap.home_bujiao_ic;
                break;

            case "ITEM_HOME_PARK_RESERVED": //停车预定
                icon = R.mipmap.home_topay_ic;
                break;

            case "ITEM_HOME_MONTH_CARD": //包月卡
                icon = R.mipmap.home_banliyuka_ic;
                break;

            case "ITEM_HOME_MORROW_RESERVED": //明日停车预约
                icon = R.mipmap.home_yuyue_ic;
                break;

            case "ITEM_HOME_MERCHANT_SERVICES": //商家服务
                icon = R.mipmap.home_merchants_ic;
                break;

            case "ITEM_HOME_CAR_SERVICES": //爱车服务
                icon = R.mipmap.home_car_services_ic;
                break;

            case "ITEM_MINE_WALLET": //个人钱包
                icon = R.mipmap.mine_wallet_icon;
                break;

            case "ITEM_MINE_MONTH_CARD": //包月卡
                icon = R.mipmap.mine_yk_icon;
                break;

            case "ITEM_MINE_COUPON": //优惠券
                icon = R.mipmap.mine_coupon_icon;
                break;

            case "ITEM_MINE_DISCOUNT": //折扣
                icon = R.mipmap.mine_discount_icon;
                break;

            case "ITEM_MINE_INTEGRAL": //积分
                icon = R.mipmap.mine_integral_icon;
                break;

            case "ITEM_MINE_VIOLATION_INQUIRY": //违章查询
                icon = R.mipmap.mine_violation_icon;
                break;

            case "ITEM_MINE_BIND_PLATES": //车牌号绑定
                icon = R.mipmap.mine_bind_icon;
                break;

            case "ITEM_MINE_INVOICE": //发票
                icon = R.mipmap.mine_invoice_icon;
                break;

            case "ITEM_MINE_INVOICE_APPLY": //提交发票申请
                icon = R.mipmap.mine_fpsl_icon;
                break;

            case "ITEM_MINE_PARK_RECORD": //停车记录
                icon = R.mipmap.mine_parkingrecords_icon;
                break;

            case "ITEM_MINE_RESERVED_RECORD": //预约记录
                icon = R.mipmap.mine_yuyue_icon;
                break;

            case "ITEM_MINE_OFFLINE_MAP": //离线地图
                icon = R.mipmap.mine_offlinemap_icon;
                break;

            case "ITEM_MINE_OPERATION_GUID": //操作指南
                icon = R.mipmap.mine_operationguide_icon;
                break;

            case "ITEM_MINE_FEEDBACK": //意见反馈
                icon = R.mipmap.mine_opinion_icon;
                break;

            case "ITEM_MINE_ABOUT_US": //关于我们
                icon = R.mipmap.mine_about_icon;
                break;

            case "ITEM_MINE_SETTING": //设置
                icon = R.mipmap.mine_setup_icon;
                break;

            case "ITEM_PAY_ALIPAY": //支付宝
                icon = R.mipmap.public_pay_zhifubao_ic;
                break;

            case "ITEM_PAY_WECHAT": //微信
                icon = R.mipmap.public_pay_wechat_icon;
                break;

            case "ITEM_PAY_CCB": //建设银行
                icon = R.drawable.icon_pay_ccb;
                break;

            case "ITEM_PAY_ICBC": //工商银行
                icon = R.mipmap.public_pay_gongshang_ic;
                break;

            case "ITEM_PAY_XACBANK": //西安银行
                icon = R.drawable.public_pay_xianyinhang_ic;
                break;

            case "ITEM_PAY_CMB": //招商银行
                icon = R.mipmap.pub_payment_ic_zhaohang;
                break;

            // Unknown keys yield 0, the same value the interface uses for no icon, so callers must
            // check for 0 before using the id.
            default:
                icon = 0;
                break;
        }
        return icon;
    }
}
