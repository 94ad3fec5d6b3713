/*
 * Chooses between the month view and the week view.
 */
package com.torberio.purelunarcalendar.ui.others;

public enum ViewMode {
    /**
     * 月视图
     */
    MONTH,
    /**
     * 周视图
     */
    WEEK
}
