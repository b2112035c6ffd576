/*
 * A final subclass of ListItem that holds one book-mall entry per instance. currType holds one of
 * eight BOOKMALL_TYPE_ codes, channelName holds a label, and five separate BookMallEntityBean
 * slots cover the weekly-top, publication, recommended, weekly-new and boy/girl sections. The
 * slots are independent fields, so setting one leaves the others as they were.
 */
package com.calsator.novel.model.bean;

import app.model.ListItem;

public final class BookMallListEntity extends ListItem {
    /**
     * BOOKMALL_TYPE_WEEKLY_TOP through BOOKMALL_TYPE_BOY_GIRL_SELECTION, values 3 to 7, each equal
     * BookMallEntityBean's TYPE_ value plus two; for example, weekly top is 3 here and 1 there.
     */
    public static final int BOOKMALL_TYPE_TITLE =1;
    public static final int BOOKMALL_TYPE_MIDDLE_TAB =2;
    public static final int BOOKMALL_TYPE_WEEKLY_TOP =3;
    public static final int BOOKMALL_TYPE_RECOMMENDED =4;
    public static final int BOOKMALL_TYPE_WEEKLY_NEW_BOOK =5;
    public static final int BOOKMALL_TYPE_PUBLICATION =6;
    public static final int BOOKMALL_TYPE_BOY_GIRL_SELECTION =7;

    public static final int BOOKMALL_TYPE_AD=8;

    /**
     * Companion is an empty nested class with no fields or methods, and this one static instance
     * carries no state.
     */
    public static final Companion Companion=new Companion();

    public String channelName="";
    /**
     * A new instance starts with currType 1, the BOOKMALL_TYPE_TITLE code, and a non-null empty
     * channelName. setCurrType accepts any int, including values outside 1 to 8.
     */
    public int currType=BOOKMALL_TYPE_TITLE;

    public BookMallEntityBean weeklyTopBean;
    public BookMallEntityBean publicationBean;
    public BookMallEntityBean recommendBean;
    public BookMallEntityBean weeklyNewBookBean;
    public BookMallEntityBean boyGirlSelectionBean;


    /**
     * The accessors are final, although the class being final already rules out overriding; each
     * one only reads or writes its field.
     */
    public final BookMallEntityBean getBoyGirlSelectionBean() {
        return boyGirlSelectionBean;
    }

    public final void setBoyGirlSelectionBean(BookMallEntityBean boyGirlSelectionBean) {
        this.boyGirlSelectionBean = boyGirlSelectionBean;
    }

    public final BookMallEntityBean getPublicationBean() {
        return publicationBean;
    }

    public final void setPublicationBean(BookMallEntityBean publicationBean) {
        this.publicationBean = publicationBean;
    }

    public final BookMallEntityBean getRecommendBean() {
        return recommendBean;
    }

    public final void setRecommendBean(BookMallEntityBean recommendBean) {
        this.recommendBean = recommendBean;
    }

    public final BookMallEntityBean getWeeklyNewBookBean() {
        return weeklyNewBookBean;
    }

    public final void setWeeklyNewBookBean(BookMallEntityBean weeklyNewBookBean) {
        this.weeklyNewBookBean = weeklyNewBookBean;
    }

    public final BookMallEntityBean getWeeklyTopBean() {
        return weeklyTopBean;
    }

    public final void setWeeklyTopBean(BookMallEntityBean weeklyTopBean) {
        this.weeklyTopBean = weeklyTopBean;
    }


    public final String getChannelName() {
        return channelName;
    }

    public final void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public final int getCurrType() {
        return currType;
    }

    public final void setCurrType(int currType) {
        this.currType = currType;
    }

    public static final class Companion {
        public Companion() {
        }
    }
}
