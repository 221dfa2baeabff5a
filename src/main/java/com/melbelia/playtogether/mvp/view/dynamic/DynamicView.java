/*
 * Declares no methods of its own, so an implementer needs only BaseView's members.
 */
package com.melbelia.playtogether.mvp.view.dynamic;

import com.norsarix.library.base.BaseView;

public interface DynamicView extends BaseView {
}
