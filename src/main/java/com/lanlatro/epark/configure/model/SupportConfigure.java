/*
 * Holds the feature switches for one deployment: whether road-side parking, parking lots and fee
 * payment are supported, whether each is opened, and several further flags. All flags default to
 * false except the not-opened prompt. The isSupportAndOpen methods combine each support flag with
 * its open flag, and the two counting methods tell whether zero or one of the three services is
 * available. The visibility queries at the end do not use the fields. Each reads the current home
 * or mine item configuration from the ConfigureManager singleton at call time and reports an
 * item's isShow, returning false when the configuration, list or item is missing.
 */
package com.lanlatro.epark.configure.model;

import com.lanlatro.epark.configure.ConfigureManager;

import java.util.List;

/**
 * 支持的配置
 */
public class SupportConfigure {
    /**
     * Support flags and open flags are independent; a service counts as usable only when both its
     * support flag and its open flag are true, as the isSupportAndOpen methods compute.
     */
    private boolean supportRoadParking = false;//支持路边停车
    private boolean supportParkingLot = false;//支持停车场停车
    private boolean supportCharging = false;//支持缴费
    private boolean openRoadParking = false;//开通路边停车
    private boolean openParkingLot = false;//开通停车场停车
    private boolean openCharging = false;//开通缴费
    /**
     * The only flag that starts true, so the prompt is shown unless a setter turns it off.
     */
    private boolean showNotOpenPrompt = true;//显示未开通提示
    private boolean needContribute = false;//是否需要缴纳会费
    private boolean needDivideInvoiceArea = false;//是否需要划分开票区
    private boolean needGraphicVeriCode = false;//是否需要图形验证码
    private boolean firstStopDiscount = false;//第一次停车是否有折扣
    private boolean deleteStopRecord = false;//是否移除停车记录
    private boolean supportParkingLotInvoice = false;//支持停车场发票
    private boolean supportRoadParkingPlate = false;//支持路边停车车牌

    /**
     * Setters only store the value; no combination is checked, so an open flag may be true while
     * its support flag is false.
     */
    public void setSupportRoadParking(boolean supportRoadParking) {
        this.supportRoadParking = supportRoadParking;
    }

    public void setSupportParkingLot(boolean supportParkingLot) {
        this.supportParkingLot = supportParkingLot;
    }

    public void setSupportCharging(boolean supportCharging) {
        this.supportCharging = supportCharging;
    }

    public void setOpenRoadParking(boolean openRoadParking) {
        this.openRoadParking = openRoadParking;
    }

    public void setOpenParkingLot(boolean openParkingLot) {
        this.openParkingLot = openParkingLot;
    }

    public void setOpenCharging(boolean openCharging) {
        this.openCharging = openCharging;
    }

    public void setShowNotOpenPrompt(boolean showNotOpenPrompt) {
        this.showNotOpenPrompt = showNotOpenPrompt;
    }

    public void setNeedContribute(boolean needContribute) {
        this.needContribute = needContribute;
    }

    public void setNeedDivideInvoiceArea(boolean needDivideInvoiceArea) {
        this.needDivideInvoiceArea = needDivideInvoiceArea;
    }

    public void setNeedGraphicVeriCode(boolean needGraphicVeriCode) {
        this.needGraphicVeriCode = needGraphicVeriCode;
    }

    public void setFirstStopDiscount(boolean firstStopDiscount) {
        this.firstStopDiscount = firstStopDiscount;
    }

    public void setDeleteStopRecord(boolean deleteStopRecord) {
        this.deleteStopRecord = deleteStopRecord;
    }

    public void setSupportParkingLotInvoice(boolean supportParkingLotInvoice) {
        this.supportParkingLotInvoice = supportParkingLotInvoice;
    }

    public void setSupportRoadParkingPlate(boolean supportRoadParkingPlate) {
        this.supportRoadParkingPlate = supportRoadParkingPlate;
    }

    public boolean isSupportRoadParking() {
        return supportRoadParking;
    }

    public boolean isSupportParkingLot() {
        return supportParkingLot;
    }

    public boolean isSupportCharging() {
        return supportCharging;
    }

    public boolean isOpenRoadParking() {
        return openRoadParking;
    }

    public boolean isOpenParkingLot() {
        return openParkingLot;
    }

    public boolean isOpenCharging() {
        return openCharging;
    }

    public boolean isShowNotOpenPrompt() {
        return showNotOpenPrompt;
    }

    public boolean isNeedContribute() {
        return needContribute;
    }

    public boolean isNeedDivideInvoiceArea() {
        return needDivideInvoiceArea;
    }

    public boolean isNeedGraphicVeriCode() {
        return needGraphicVeriCode;
    }

    public boolean isFirstStopDiscount() {
        return firstStopDiscount;
    }

    public boolean isDeleteStopRecord() {
        return deleteStopRecord;
    }

    public boolean isSupportParkingLotInvoice() {
        return supportParkingLotInvoice;
    }

    public boolean isSupportRoadParkingPlate() {
        return supportRoadParkingPlate;
    }

    /**
     * Open alone is not enough: with openRoadParking true but supportRoadParking false this
     * returns false.
     */
    public boolean isSupportAndOpenRoadParking() {
        return isSupportRoadParking() && isOpenRoadParking();
    }

    public boolean isSupportAndOpenParkingLot() {
        return isSupportParkingLot() && isOpenParkingLot();
    }

    public boolean isSupportAndOpenCharging() {
        return isSupportCharging() && isOpenCharging();
    }

    /**
     * 是否不支持或只支持单一服务。
     * <p>
     * true 不支持或只支持单一服务
     */
    public boolean isNoSupportOrOnlySingle() {
        // Only the support flags are read here; the open flags play no part.
        boolean roadParking = isSupportRoadParking();
        boolean parkingLot = isSupportParkingLot();
        boolean charging = isSupportCharging();
        boolean none = false;
        if (!(roadParking || parkingLot || charging)) {
            none = true;
        }

        // The result equals count <= 1, since none leaves count at 0. Example: road and charging
        // supported, lot not: count 2, returns false; only lot supported: count 1, returns true.
        int count = 0;
        if (!none) {
            if (roadParking) {
                count++;
            }

            if (parkingLot) {
                count++;
            }

            if (charging) {
                count++;
            }
        }

        return none || count <= 1;
    }

    /**
     * 是否是未开通或只开通单一服务
     *
     * @return true 未开通或只开通单一服务
     */
    public boolean isNoOpenOrOnlySingle() {
        // Each service counts only when it is both supported and opened, so a supported but
        // unopened service adds nothing.
        boolean roadParking = isSupportAndOpenRoadParking();
        boolean parkingLot = isSupportAndOpenParkingLot();
        boolean charging = isSupportAndOpenCharging();
        boolean none = false;
        if (!(roadParking || parkingLot || charging)) {
            none = true;
        }

        int count = 0;
        if (!none) {
            if (roadParking) {
                count++;
            }

            if (parkingLot) {
                count++;
            }

            if (charging) {
                count++;
            }
        }

        // Example: all three supported but only charging opened gives count 1, true; road and lot
        // both supported and opened gives count 2, false.
        return none || count <= 1;
    }

    /**
     * 停车预定首页快捷方式是否存在
     *
     * @return 是否存在
     */
    public boolean isParkReserved() {
        // Read on every call and never cached, so the answer follows whatever home configuration
        // the manager holds at that moment.
        HomeConfigure homeConfigure = ConfigureManager.getInstance().getHome();
        if (homeConfigure != null) {
            List<ItemConfigure> shortcutList = homeConfigure.getShortcutList();
            if (shortcutList != null && !shortcutList.isEmpty()) {
                // Searched in the shortcut list, not the main home list; an item that exists with
                // isShow false also yields false.
                ItemConfigure itemConfigure = homeConfigure.getItemConfigure(shortcutList, "ITEM_HOME_PARK_RESERVED");
                if (itemConfigure != null) {
                    return itemConfigure.isShow();
                }
            }
        }

        return false;
    }

    /**
     * 优惠券是否可见
     *
     * @return 优惠券是否可见
     */
    public boolean isCoupon() {
        MineConfigure mineConfigure = ConfigureManager.getInstance().getMine();
        if (mineConfigure != null) {
            // Mine items are looked up by key alone, without the list argument that the home
            // lookups pass.
            ItemConfigure itemConfigure = mineConfigure.getItemConfigure("ITEM_MINE_COUPON");
            if (itemConfigure != null) {
                return itemConfigure.isShow();
            }
        }

        return false;
    }

    /**
     * 折扣是否可见
     *
     * @return 折扣是否可见
     */
    public boolean isDiscount() {
        MineConfigure mineConfigure = ConfigureManager.getInstance().getMine();
        if (mineConfigure != null) {
            ItemConfigure itemConfigure = mineConfigure.getItemConfigure("ITEM_MINE_DISCOUNT");
            if (itemConfigure != null) {
                return itemConfigure.isShow();
            }
        }

        return false;
    }

    /**
     * 判断是否有电子钱包
     *
     * @return 是否存在
     */
    public boolean hasWallet() {
        MineConfigure mineConfigure = ConfigureManager.getInstance().getMine();
        if (mineConfigure != null) {
            // Wallet visibility decides this method and, through it, isSupportRecharge.
            ItemConfigure itemConfigure = mineConfigure.getItemConfigure("ITEM_MINE_WALLET");
            if (itemConfigure != null) {
                return itemConfigure.isShow();
            }
        }

        return false;
    }

    /**
     * 首页快捷方式是否具有快捷充值功能
     *
     * @return 是否具有
     */
    public boolean hasQuickRecharge() {
        HomeConfigure homeConfigure = ConfigureManager.getInstance().getHome();
        if (homeConfigure != null) {
            List<ItemConfigure> shortcutList = homeConfigure.getShortcutList();
            if (shortcutList != null && !shortcutList.isEmpty()) {
                // Like isParkReserved, this searches only the shortcut list.
                ItemConfigure itemConfigure = homeConfigure.getItemConfigure(shortcutList, "ITEM_HOME_QUICK_RECHARGE");
                if (itemConfigure != null) {
                    return itemConfigure.isShow();
                }
            }
        }
        return false;
    }

    /**
     * 是否支持充值。
     *
     * @return true-支持；false-不支持
     */
    public boolean isSupportRecharge() {
        // Short-circuits: hasWallet is not consulted when the quick-recharge shortcut is shown.
        // The result is true if either one is visible.
        return hasQuickRecharge() || hasWallet();
    }

    /**
     * 判断Banner是否可见
     *
     * @return 是否存在
     */
    public boolean hasBanner() {
        HomeConfigure homeConfigure = ConfigureManager.getInstance().getHome();
        if (homeConfigure != null) {
            // The banner is looked up in the main home list from getList, unlike the shortcut
            // lookups above, so a banner placed only among shortcuts is not found.
            List<ItemConfigure> list = homeConfigure.getList();
            if (list != null && !list.isEmpty()) {
                ItemConfigure itemConfigure = homeConfigure.getItemConfigure(list, "ITEM_HOME_BANNER");
                if (itemConfigure != null) {
                    return itemConfigure.isShow();
                }
            }
        }
        return false;
    }
}
