/* Stand-in for FlycoAnimation's BaseAnimatorSet: only the type is needed (the app passes a never-assigned field,
 * so always null, to NormalDialog.showAnim). */
package com.flyco.animation;

public abstract class BaseAnimatorSet {
}
