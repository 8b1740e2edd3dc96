/*
 * Caches a wrapped copy of the system default LocaleList and rebuilds it only when the default
 * list object changes. getLocales reads the current default outside the lock, then under the lock
 * compares it with the list it last wrapped.
 */
package i18n.locale;

import android.os.LocaleList;

import hh.NetworkClient;

import java.util.ArrayList;

public final class LocaleCache {
    public i18n.locale.PreferencesRepository cachedLocales;
    public final NetworkClient lock;
    public LocaleList localeList;

    public LocaleCache() {
        this.lock = new NetworkClient();
    }

    public final i18n.locale.PreferencesRepository getLocales() {
        LocaleList current = LocaleList.getDefault();

        synchronized (this.lock) {
            i18n.locale.PreferencesRepository cached = this.cachedLocales;
            // The comparison is by reference, so an equal but new LocaleList instance still causes
            // a rebuild.
            if (cached != null && current == this.localeList) {
                return cached;
            }

            int size = current.size();
            ArrayList<LocaleItem> items = new ArrayList(size);
            // Each Locale is wrapped in a LocaleEntry and then a LocaleItem, in list order; an
            // empty list yields an empty repository.
            for (int i = 0; i < size; i++) {
                items.add(new i18n.locale.LocaleItem(new i18n.locale.LocaleEntry(current.get(i))));
            }

            i18n.locale.PreferencesRepository result = new i18n.locale.PreferencesRepository(items);
            // Both fields change together under the lock, so a reader never pairs one list with
            // another list's result.
            this.localeList = current;
            this.cachedLocales = result;
            return result;
        }
    }
}
