/* Stand-in for AndroidEventBus's @Subscriber (org.simple.eventbus): marks a one-parameter method (private ones
 * too) that receives the events posted with its tag and a type its parameter accepts. */
package org.simple.eventbus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscriber {

    String tag() default "";
}
