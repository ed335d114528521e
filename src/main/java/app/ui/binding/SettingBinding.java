/*
 * Gives typed access to the sixteen child views of the activity_setting layout plus its
 * LinearLayoutCompat root. Callers go through inflate, which inflates that layout, optionally adds
 * the root to a parent, and returns the result of bind. Only bind calls the private constructor,
 * and only after every lookup has found a view. All fields are final, so the binding keeps the
 * same views for its whole life.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextSwitcher;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.mivivel.altafi.tvonline.R;
import com.mivivel.altafi.tvonline.utils.CustomToolbar;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;
import com.rm.rmswitch.RMTristateSwitch;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class SettingBinding implements ViewBinding {
  /**
   * The same object bind received, held with its concrete type for getRoot.
   */
  private final LinearLayoutCompat rootView;

  /**
   * No view field is ever null in a built instance: bind throws before reaching the constructor
   * when any of them is missing.
   */
  public final ConstraintLayout clAppLock;

  public final ConstraintLayout clPreventUninstall;

  public final ConstraintLayout clTapTarget;

  public final ShapeableImageView ivAppLock;

  public final ShapeableImageView ivPreventUninstall;

  public final ShapeableImageView ivTapTarget;

  public final MaterialTextView materialTextView;

  public final NestedScrollView nestedScrollView;

  public final RMTristateSwitch rmtTheme;

  public final ShapeableImageView shapeableImageView;

  public final SwitchMaterial smAppLock;

  public final SwitchMaterial smPreventUninstall;

  public final SwitchMaterial smTapTarget;

  public final MaterialTextView tapTarget;

  public final CustomToolbar toolbar;

  public final TextSwitcher ts;

  /**
   * Takes the views in the order bind looks them up and stores them unchecked.
   */
  private SettingBinding(LinearLayoutCompat rootView, ConstraintLayout clAppLock,
      ConstraintLayout clPreventUninstall, ConstraintLayout clTapTarget,
      ShapeableImageView ivAppLock, ShapeableImageView ivPreventUninstall,
      ShapeableImageView ivTapTarget, MaterialTextView materialTextView,
      NestedScrollView nestedScrollView, RMTristateSwitch rmtTheme, ShapeableImageView shapeableImageView,
      SwitchMaterial smAppLock, SwitchMaterial smPreventUninstall, SwitchMaterial smTapTarget,
      MaterialTextView tapTarget, CustomToolbar toolbar, TextSwitcher ts) {
    this.rootView = rootView;
    this.clAppLock = clAppLock;
    this.clPreventUninstall = clPreventUninstall;
    this.clTapTarget = clTapTarget;
    this.ivAppLock = ivAppLock;
    this.ivPreventUninstall = ivPreventUninstall;
    this.ivTapTarget = ivTapTarget;
    this.materialTextView = materialTextView;
    this.nestedScrollView = nestedScrollView;
    this.rmtTheme = rmtTheme;
    this.shapeableImageView = shapeableImageView;
    this.smAppLock = smAppLock;
    this.smPreventUninstall = smPreventUninstall;
    this.smTapTarget = smTapTarget;
    this.tapTarget = tapTarget;
    this.toolbar = toolbar;
    this.ts = ts;
  }

  /**
   * Covariant override: callers get the root as a LinearLayoutCompat instead of a plain View.
   */
  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * rootView must be the root view of an activity_setting inflation; any other view type fails
   * the LinearLayoutCompat cast with ClassCastException. Lookups run in field order and stop at
   * the first absent view.
   */
  public static SettingBinding bind(View rootView) {
    // id is overwritten just before each lookup, so when a lookup returns null and the nested ifs
    // fall through, it names that view for the error below.
    int id;
    id = R.id.clAppLock;
    final ConstraintLayout clAppLock;
    // findChildViewById matches only views below rootView, not rootView itself. It returns null
    // when rootView is not a ViewGroup, which makes this first check fail with clAppLock in the
    // message.
    clAppLock = (ConstraintLayout)ViewBindings.findChildViewById(rootView, R.id.clAppLock);
    if (clAppLock != null) {
      id = R.id.clPreventUninstall;
      final ConstraintLayout clPreventUninstall;
      clPreventUninstall = (ConstraintLayout)ViewBindings.findChildViewById(rootView, R.id.clPreventUninstall);
      if (clPreventUninstall != null) {
        id = R.id.clTapTarget;
        final ConstraintLayout clTapTarget;
        clTapTarget = (ConstraintLayout)ViewBindings.findChildViewById(rootView, R.id.clTapTarget);
        if (clTapTarget != null) {
          id = R.id.ivAppLock;
          final ShapeableImageView ivAppLock;
          ivAppLock = (ShapeableImageView)ViewBindings.findChildViewById(rootView, R.id.ivAppLock);
          if (ivAppLock != null) {
            id = R.id.ivPreventUninstall;
            final ShapeableImageView ivPreventUninstall;
            ivPreventUninstall = (ShapeableImageView)ViewBindings.findChildViewById(rootView, R.id.ivPreventUninstall);
            if (ivPreventUninstall != null) {
              id = R.id.ivTapTarget;
              final ShapeableImageView ivTapTarget;
              ivTapTarget = (ShapeableImageView)ViewBindings.findChildViewById(rootView, R.id.ivTapTarget);
              if (ivTapTarget != null) {
                id = R.id.materialTextView;
                final MaterialTextView materialTextView;
                materialTextView = (MaterialTextView)ViewBindings.findChildViewById(rootView, R.id.materialTextView);
                // Example: if the six views before it exist but materialTextView does not, id
                // equals R.id.materialTextView here, all deeper lookups are skipped, and the
                // message names materialTextView.
                if (materialTextView != null) {
                  id = R.id.nestedScrollView;
                  final NestedScrollView nestedScrollView;
                  nestedScrollView = (NestedScrollView)ViewBindings.findChildViewById(rootView, R.id.nestedScrollView);
                  if (nestedScrollView != null) {
                    id = R.id.rmtTheme;
                    final RMTristateSwitch rmtTheme;
                    // A view with the rmtTheme ID whose class is not RMTristateSwitch makes this
                    // cast throw ClassCastException, which is not turned into the missing-view
                    // message.
                    rmtTheme = (RMTristateSwitch)ViewBindings.findChildViewById(rootView, R.id.rmtTheme);
                    if (rmtTheme != null) {
                      id = R.id.shapeableImageView;
                      final ShapeableImageView shapeableImageView;
                      shapeableImageView = (ShapeableImageView)ViewBindings.findChildViewById(rootView, R.id.shapeableImageView);
                      if (shapeableImageView != null) {
                        id = R.id.smAppLock;
                        final SwitchMaterial smAppLock;
                        smAppLock = (SwitchMaterial)ViewBindings.findChildViewById(rootView, R.id.smAppLock);
                        if (smAppLock != null) {
                          id = R.id.smPreventUninstall;
                          final SwitchMaterial smPreventUninstall;
                          smPreventUninstall = (SwitchMaterial)ViewBindings.findChildViewById(rootView, R.id.smPreventUninstall);
                          if (smPreventUninstall != null) {
                            id = R.id.smTapTarget;
                            final SwitchMaterial smTapTarget;
                            smTapTarget = (SwitchMaterial)ViewBindings.findChildViewById(rootView, R.id.smTapTarget);
                            if (smTapTarget != null) {
                              id = R.id.tapTarget;
                              final MaterialTextView tapTarget;
                              tapTarget = (MaterialTextView)ViewBindings.findChildViewById(rootView, R.id.tapTarget);
                              if (tapTarget != null) {
                                id = R.id.toolbar;
                                final CustomToolbar toolbar;
                                toolbar = (CustomToolbar)ViewBindings.findChildViewById(rootView, R.id.toolbar);
                                if (toolbar != null) {
                                  id = R.id.ts;
                                  final TextSwitcher ts;
                                  ts = (TextSwitcher)ViewBindings.findChildViewById(rootView, R.id.ts);
                                  if (ts != null) {
                                    // Reached only when all sixteen checks pass; the arguments
                                    // follow the same order as the constructor's parameters.
                                    return new SettingBinding((LinearLayoutCompat) rootView, clAppLock, clPreventUninstall, clTapTarget, ivAppLock, ivPreventUninstall, ivTapTarget, materialTextView, nestedScrollView, rmtTheme, shapeableImageView, smAppLock, smPreventUninstall, smTapTarget, tapTarget, toolbar, ts);
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Only a failed null check leads here; success returns from the innermost block.
    String missingId;
    // getResourceName gives the form package:type/entry, ending in id/ts if only the last lookup
    // failed; an unknown id throws Resources.NotFoundException instead.
    missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so bind declares nothing, and callers that want to recover must
    // catch NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * The null parent means no LayoutParams are generated for the root from its layout_ attributes.
   */
  public static SettingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent true with a null parent throws NullPointerException in addView.
   */
  public static SettingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout's own root even when
    // parent is given.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so a binding failure leaves the root already inside parent.
      parent.addView(root);
    }
    // bind receives the root, not parent, so its lookups search only the views of this layout.
    return bind(root);
  }
}
