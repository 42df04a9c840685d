/*
 * Abstract model for one abo entry. Subclasses supply its texts, price, count, items, status live
 * data and binding, say whether it is available or expired, and define refresh. Only isEnabled is
 * fixed here, at construction.
 */
package ch.mnc.zvv.oneapp.business.abos;

import java.util.List;

public abstract class AboItemModel {
    public final boolean isEnabled;

    public abstract androidx.databinding.ObservableField getBinding();

    public abstract int getCount();

    public abstract String getCurrency();

    public abstract String getDescription();

    public abstract List getItems();

    public abstract Boolean getRecurring();

    public abstract androidx.lifecycle.MutableLiveData getStatusLiveData();

    public abstract String getSubtitle();

    public abstract String getTag();

    public abstract String getTitle();

    public abstract String getValidity();

    public abstract boolean isAvailable();

    public abstract boolean isExpired();

    public abstract void refresh();

    public AboItemModel(boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    public abstract String getPrice();
}
