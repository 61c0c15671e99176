/*
 * Bundles a changed item, which may be an activity, an article, a dynamic or a Subject, with a
 * type string and two display flags. Each slot has its own setter, and nothing here enforces that
 * only one is filled, so a reader checks each for null. Being Serializable, the whole object can
 * travel in an Intent to other screens.
 */
package com.pritania.word.bean;

import java.io.Serializable;

/**
 * Change of a like, follow or enrolment, broadcast so that open lists can update the item.
 */
public class ThumbsUpInfo implements Serializable {

    private ActiviteInfo activity;
    private ArticleInfo articleInfo;
    private DynamicInfo dynamic;
    private Subject subject;
    private String type;
    private boolean isFlagShow;
    /**
     * Has a setter but no getter, so nothing outside this class can read it back.
     */
    private boolean isMyDynamicShow;

    public ActiviteInfo getActivity() {
        return activity;
    }

    public void setActivity(ActiviteInfo activity) {
        this.activity = activity;
    }

    public ArticleInfo getArticleInfo() {
        return articleInfo;
    }

    public void setArticleInfo(ArticleInfo articleInfo) {
        this.articleInfo = articleInfo;
    }

    public DynamicInfo getDynamic() {
        return dynamic;
    }

    public void setDynamic(DynamicInfo dynamic) {
        this.dynamic = dynamic;
    }

    public Subject getSubject() {
        return subject;
    }

    public void setSubject(Subject subject) {
        this.subject = subject;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isFlagShow() {
        return isFlagShow;
    }

    public void setFlagShow(boolean isFlagShow) {
        this.isFlagShow = isFlagShow;
    }

    public void setMyDynamicShow(boolean isMyDynamicShow) {
        this.isMyDynamicShow = isMyDynamicShow;
    }
}
