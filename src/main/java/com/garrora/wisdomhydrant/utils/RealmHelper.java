/*
 * Stores IPAddressItem records (proxy, host, port, remark) in a Realm database and offers add,
 * update, delete and list operations on them. Every write runs between beginTransaction and
 * commitTransaction on the single instance the helper holds, and close() must be the last call.
 */
package com.garrora.wisdomhydrant.utils;

import com.garrora.wisdomhydrant.entity.IPAddressItem;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

/**
 * Wraps the default Realm instance, which is opened once in the constructor and shared by every
 * method until close() is called.
 */
public class RealmHelper {

    public static final String DB_NAME = "host_address.realm";

    private Realm mRealm;

    public RealmHelper() {
        mRealm = Realm.getDefaultInstance();
    }

    /**
     * Works as an upsert keyed on proxy, host and port. The lookup and the delete share the write
     * transaction, so at most one entry per triple remains after each add. A matching entry is
     * removed and a fresh copy inserted, rather than edited in place.
     */
    public void add(IPAddressItem ipAddressItem) {
        mRealm.beginTransaction();
        IPAddressItem oldItem =
                mRealm.where(IPAddressItem.class)
                        .equalTo("proxy", ipAddressItem.getProxy())
                        .equalTo("host", ipAddressItem.getHost())
                        .equalTo("port", ipAddressItem.getPort())
                        .findFirst();
        if (oldItem != null) {
            // A "history" entry keeps the remark of the entry it replaces
            if("历史设置".equals(ipAddressItem.getRemark())){
                ipAddressItem.setRemark(oldItem.getRemark());
            }
            oldItem.deleteFromRealm();
        }
        mRealm.copyToRealm(ipAddressItem);
        mRealm.commitTransaction();

    }

    /**
     * idx is a position in the unsorted findAll() results of all entries.
     */
    public void delete(int idx) {
        RealmResults<IPAddressItem> result = mRealm.where(IPAddressItem.class).findAll();
        mRealm.beginTransaction();
        result.deleteFromRealm(idx);
        mRealm.commitTransaction();
    }

    /**
     * The setters run inside the transaction, and they persist only when oldItem is a managed
     * object of this Realm. An unmanaged copy from getAllList is not written back.
     */
    public void update(IPAddressItem oldItem, String proxy, String host, String port, String remark) {

        mRealm.beginTransaction();
        oldItem.setProxy(proxy);
        oldItem.setHost(host);
        oldItem.setPort(port);
        oldItem.setRemark(remark);
        mRealm.commitTransaction();

    }

    public List<IPAddressItem> getAllList() {
        // copyFromRealm detaches the results, so the returned list stays readable after close()
        // and edits to it do not reach the database.
        RealmResults<IPAddressItem> results = mRealm.where(IPAddressItem.class).findAll();
        return mRealm.copyFromRealm(results);
    }

    public void deleteByKeyWord(String remark) {
        RealmResults<IPAddressItem> result = mRealm.where(IPAddressItem.class).equalTo("remark", remark).findAll();
        mRealm.beginTransaction();
        result.deleteAllFromRealm();
        mRealm.commitTransaction();
    }

    public void deleteAll() {
        RealmResults<IPAddressItem> result = mRealm.where(IPAddressItem.class).findAll();
        mRealm.beginTransaction();
        result.deleteAllFromRealm();
        mRealm.commitTransaction();
    }

    /**
     * Releases the Realm instance opened in the constructor. The helper must not be used afterwards.
     */
    public void close() {
        mRealm.close();
    }
}
