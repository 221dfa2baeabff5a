/*
 * Connects CreateTopicActivity's annotated fields and its click handler to the views in its
 * layout. The constructor looks up each view by id under a root view and assigns it to the
 * activity field with the expected type. It routes clicks on the image, commit button and category
 * row to onViewClicked. It keeps those three views in fields so that unbind can detach their
 * listeners. unbind clears every field it set and throws if it is called a second time.
 */
package com.melbelia.playtogether.ui.dynamic;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melbelia.playtogether.R;

public class CreateTopicActivity_ViewBinding implements Unbinder {
  private CreateTopicActivity target;

  private View view7f0900bc;

  private View view7f0901bf;

  private View view7f0901bc;

  public CreateTopicActivity_ViewBinding(CreateTopicActivity target) {
    // Uses the window's decor view as the root, so all views in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public CreateTopicActivity_ViewBinding(final CreateTopicActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails, quoting the given description, when the id is missing or has the
    // wrong type.
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'mEtTitle'", EditText.class);
    target.contentEt = Utils.findRequiredViewAsType(source, R.id.create_topic_content, "field 'contentEt'", EditText.class);
    target.creatorName = Utils.findRequiredViewAsType(source, R.id.create_topic_creator, "field 'creatorName'", TextView.class);
    // This single view is both assigned to mIvImage1 and given the click handler.
    view = Utils.findRequiredView(source, R.id.create_topic_upload_img, "field 'mIvImage1' and method 'onViewClicked'");
    target.mIvImage1 = Utils.castView(view, R.id.create_topic_upload_img, "field 'mIvImage1'", ImageView.class);
    view7f0901bf = view;
    // The debouncing listener drops rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.classifyName = Utils.findRequiredViewAsType(source, R.id.create_topic_classify, "field 'classifyName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onViewClicked'");
    view7f0900bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.create_topic_classify_ll, "method 'onViewClicked'");
    view7f0901bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CreateTopicActivity target = this.target;
    // target is cleared before the fields, so a second unbind always finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtTitle = null;
    target.contentEt = null;
    target.creatorName = null;
    target.mIvImage1 = null;
    target.classifyName = null;

    // Detaching the listeners stops the views from calling back into the activity after unbind.
    view7f0901bf.setOnClickListener(null);
    view7f0901bf = null;
    view7f0900bc.setOnClickListener(null);
    view7f0900bc = null;
    view7f0901bc.setOnClickListener(null);
    view7f0901bc = null;
  }
}
