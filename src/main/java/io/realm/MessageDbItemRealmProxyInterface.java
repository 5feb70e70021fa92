/*
 * Declares get and set pairs for a message record's five fields: one integer and four strings.
 */
package io.realm;

public interface MessageDbItemRealmProxyInterface {
    public int realmGet$cnt();
    public void realmSet$cnt(int value);
    public String realmGet$title();
    public void realmSet$title(String value);
    /**
     * Date is typed as String, so no date format or ordering is enforced here.
     */
    public String realmGet$date();
    public void realmSet$date(String value);
    public String realmGet$msgType();
    public void realmSet$msgType(String value);
    public String realmGet$content();
    public void realmSet$content(String value);
}
