/* Stand-in for Realm's RealmResults (io.realm): the managed objects a query found, as a List in insertion
 * order, with deletes that remove them from the store (inside a write transaction). */
package io.realm;

import java.util.AbstractList;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final Realm realm;
    private final List<E> items;

    RealmResults(Realm realm, List<E> items) {
        this.realm = realm;
        this.items = items;
    }

    @Override
    public E get(int location) {
        return items.get(location);
    }

    @Override
    public int size() {
        return items.size();
    }

    public void deleteFromRealm(int location) {
        realm.checkInTransaction();
        realm.delete(items.remove(location));
    }

    /** Deletes every object in these results; false when there was none. */
    public boolean deleteAllFromRealm() {
        realm.checkInTransaction();
        boolean any = false;
        for (E item : items) {
            if (item.realm != null) {
                realm.delete(item);
                any = true;
            }
        }
        items.clear();
        return any;
    }
}
