// Stand-in for Forge's @PrefixGameTestTemplate.
package net.minecraftforge.gametest;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME) @Target(ElementType.TYPE)
public @interface PrefixGameTestTemplate { boolean value() default true; }
