/* Stand-in for Realm's RealmObject (io.realm): base class of the stored models. A managed object is the very
 * instance the store keeps; its only link to the store is a transient field, so Gson never writes it. */
package io.realm;

public abstract class RealmObject {

    // The Realm holding this instance; null while the object is not stored.
    transient Realm realm;

    /** Removes this object from its Realm; must run inside a write transaction. */
    public final void deleteFromRealm() {
        if (realm == null) {
            throw new IllegalStateException("This object is not stored in a Realm.");
        }
        realm.delete(this);
    }
}
