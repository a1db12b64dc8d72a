/*
 * Holds the fields of the bank/index.do reply behind read-only getters. It reuses NewIndexEntity's
 * nested banner, bank, popup and news types, so these lists hold the same element types as that
 * entity.
 */
package com.evvivo.kahe.entity;

import java.util.List;

/** Reply of bank/index.do. */
public class AllBankInfo {

    private List<NewIndexEntity.BannerEntity> banner;
    private List<String> plantlist;
    /**
     * preliminary_list, activation_list and first_brush_list share BanklistEntity, so one row
     * layout can render any of them.
     */
    private List<NewIndexEntity.BanklistEntity> preliminary_list;
    private List<NewIndexEntity.BanklistEntity> activation_list;
    private List<NewIndexEntity.BanklistEntity> first_brush_list;
    private List<NewIndexEntity.PopupEntity> popup;
    private NewIndexEntity.NewsBean news;

    public List<NewIndexEntity.BannerEntity> getBanner() {
        return banner;
    }

    public List<String> getPlantlist() {
        return plantlist;
    }

    public List<NewIndexEntity.BanklistEntity> getPreliminary_list() {
        return preliminary_list;
    }

    public List<NewIndexEntity.BanklistEntity> getActivation_list() {
        return activation_list;
    }

    public List<NewIndexEntity.BanklistEntity> getFirst_brush_list() {
        return first_brush_list;
    }

    public List<NewIndexEntity.PopupEntity> getPopup() {
        return popup;
    }

    public NewIndexEntity.NewsBean getNews() {
        return news;
    }
}
