/*
 * Gives typed access to the views of the dialog_lock_app layout: the 14 btn views, the four ivCode
 * images, three nested layouts and tvTitle. The inflate methods create the tree and pass the root
 * to bind. bind finds each of the 22 children by id from the root, checks each for null and only
 * then builds the instance. If a lookup fails, bind throws before any object exists, so every
 * public field of a returned binding is non-null. Unlike the item bindings, no public field
 * exposes the root; getRoot is the only way to reach it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import com.mivivel.altafi.tvonline.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import androidx.viewbinding.ViewBindings;

public final class LockAppDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is cast to ConstraintLayout only after every child lookup in bind has
   * succeeded.
   */
  private final ConstraintLayout rootView;

  public final AppCompatImageButton btnCancel;

  public final FloatingActionButton btnDelete;

  public final MaterialButton btnEight;

  public final FloatingActionButton btnFinger;

  public final MaterialButton btnFive;

  public final MaterialButton btnForgetPass;

  public final MaterialButton btnFour;

  public final MaterialButton btnNine;

  public final MaterialButton btnOne;

  public final MaterialButton btnSeven;

  public final MaterialButton btnSix;

  public final MaterialButton btnThree;

  public final MaterialButton btnTwo;

  public final MaterialButton btnZero;

  public final ShapeableImageView ivCodeFour;

  public final ShapeableImageView ivCodeOne;

  public final ShapeableImageView ivCodeThree;

  public final ShapeableImageView ivCodeTwo;

  /**
   * A ConstraintLayout nested under the root and distinct from rootView; it is found by id like
   * any other child.
   */
  public final ConstraintLayout llIndicator;

  /**
   * bind finds every button by searching from the root, not through this grid, so the button
   * fields do not depend on where the buttons sit in the tree.
   */
  public final GridLayout llNumber;

  public final LinearLayoutCompat llTitle;

  public final MaterialTextView tvTitle;

  /**
   * Parameters follow the alphabetical order by id that bind uses. Ten of them are MaterialButton,
   * so swapping two arguments would still compile but would bind the wrong views.
   */
  private LockAppDialogBinding(ConstraintLayout rootView, AppCompatImageButton btnCancel,
      FloatingActionButton btnDelete, MaterialButton btnEight, FloatingActionButton btnFinger,
      MaterialButton btnFive, MaterialButton btnForgetPass, MaterialButton btnFour,
      MaterialButton btnNine, MaterialButton btnOne, MaterialButton btnSeven, MaterialButton btnSix,
      MaterialButton btnThree, MaterialButton btnTwo, MaterialButton btnZero,
      ShapeableImageView ivCodeFour, ShapeableImageView ivCodeOne, ShapeableImageView ivCodeThree,
      ShapeableImageView ivCodeTwo, ConstraintLayout llIndicator, GridLayout llNumber,
      LinearLayoutCompat llTitle, MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDelete = btnDelete;
    this.btnEight = btnEight;
    this.btnFinger = btnFinger;
    this.btnFive = btnFive;
    this.btnForgetPass = btnForgetPass;
    this.btnFour = btnFour;
    this.btnNine = btnNine;
    this.btnOne = btnOne;
    this.btnSeven = btnSeven;
    this.btnSix = btnSix;
    this.btnThree = btnThree;
    this.btnTwo = btnTwo;
    this.btnZero = btnZero;
    this.ivCodeFour = ivCodeFour;
    this.ivCodeOne = ivCodeOne;
    this.ivCodeThree = ivCodeThree;
    this.ivCodeTwo = ivCodeTwo;
    this.llIndicator = llIndicator;
    this.llNumber = llNumber;
    this.llTitle = llTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LockAppDialogBinding inflate(LayoutInflater inflater) {
    // Uses no parent, so nothing is attached and the root's layout_ attributes have no container
    // to be resolved against.
    return inflate(inflater, null, false);
  }

  public static LockAppDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches by itself; attachToParent only decides whether the root is added
    // by hand below, so parent must be non-null when it is true.
    View root = inflater.inflate(R.layout.dialog_lock_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LockAppDialogBinding bind(View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // Lookups run in alphabetical order of id name, not screen order. When several views are
      // missing, the exception names the first one in this order, so btnCancel is reported before
      // btnDelete.
      id = R.id.btnCancel;
      AppCompatImageButton btnCancel = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      // btnDelete and btnFinger are cast to FloatingActionButton, unlike the other btn fields. The
      // XML tag of each view must match its cast here, or bind throws ClassCastException instead
      // of the missing-view exception.
      FloatingActionButton btnDelete = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnEight;
      MaterialButton btnEight = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnEight == null) {
        break missingId;
      }

      id = R.id.btnFinger;
      FloatingActionButton btnFinger = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (btnFinger == null) {
        break missingId;
      }

      id = R.id.btnFive;
      MaterialButton btnFive = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnFive == null) {
        break missingId;
      }

      id = R.id.btnForgetPass;
      MaterialButton btnForgetPass = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnForgetPass == null) {
        break missingId;
      }

      id = R.id.btnFour;
      MaterialButton btnFour = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnFour == null) {
        break missingId;
      }

      id = R.id.btnNine;
      MaterialButton btnNine = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnNine == null) {
        break missingId;
      }

      id = R.id.btnOne;
      MaterialButton btnOne = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnOne == null) {
        break missingId;
      }

      id = R.id.btnSeven;
      MaterialButton btnSeven = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnSeven == null) {
        break missingId;
      }

      id = R.id.btnSix;
      MaterialButton btnSix = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnSix == null) {
        break missingId;
      }

      id = R.id.btnThree;
      MaterialButton btnThree = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnThree == null) {
        break missingId;
      }

      id = R.id.btnTwo;
      MaterialButton btnTwo = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnTwo == null) {
        break missingId;
      }

      id = R.id.btnZero;
      MaterialButton btnZero = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnZero == null) {
        break missingId;
      }

      id = R.id.ivCodeFour;
      ShapeableImageView ivCodeFour = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCodeFour == null) {
        break missingId;
      }

      id = R.id.ivCodeOne;
      ShapeableImageView ivCodeOne = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCodeOne == null) {
        break missingId;
      }

      id = R.id.ivCodeThree;
      ShapeableImageView ivCodeThree = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCodeThree == null) {
        break missingId;
      }

      id = R.id.ivCodeTwo;
      ShapeableImageView ivCodeTwo = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCodeTwo == null) {
        break missingId;
      }

      id = R.id.llIndicator;
      ConstraintLayout llIndicator = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (llIndicator == null) {
        break missingId;
      }

      id = R.id.llNumber;
      // The cast is to the framework android.widget.GridLayout, so the XML element must be that
      // class or a subclass of it.
      GridLayout llNumber = (GridLayout) ViewBindings.findChildViewById(rootView, id);
      if (llNumber == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayoutCompat llTitle = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MaterialTextView tvTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This root cast is the only type check on the root. A root that is not a ConstraintLayout
      // therefore fails only after all 22 children have been found.
      return new LockAppDialogBinding((ConstraintLayout) rootView, btnCancel, btnDelete, btnEight,
          btnFinger, btnFive, btnForgetPass, btnFour, btnNine, btnOne, btnSeven, btnSix, btnThree,
          btnTwo, btnZero, ivCodeFour, ivCodeOne, ivCodeThree, ivCodeTwo, llIndicator, llNumber,
          llTitle, tvTitle);
    }
    // Example: if all btn views are present but ivCodeFour is missing, id holds R.id.ivCodeFour
    // and the message ends with <package>:id/ivCodeFour.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
