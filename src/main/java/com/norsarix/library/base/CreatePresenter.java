package com.norsarix.library.base;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the presenter class MBaseActivity / MBaseFragment create for the annotated screen (the
 * first one, when several are given).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface CreatePresenter {

    Class<? extends BasePresenter>[] presenter();
}
