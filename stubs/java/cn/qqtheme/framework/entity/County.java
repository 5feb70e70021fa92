/* Stand-in for AndroidPicker's (1.4-style) entity.County: a leaf area (AddressPicker's third wheel). */
package cn.qqtheme.framework.entity;

public class County extends Area {
}
