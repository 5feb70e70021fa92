/*
 * Declares get and set pairs for four text fields; implementing classes hold the values.
 */
package io.realm;

public interface IPAddressItemRealmProxyInterface {
    public String realmGet$host();
    public void realmSet$host(String value);
    /**
     * Port is typed as String, so this interface imposes no numeric range.
     */
    public String realmGet$port();
    public void realmSet$port(String value);
    public String realmGet$remark();
    public void realmSet$remark(String value);
    public String realmGet$proxy();
    public void realmSet$proxy(String value);
}
