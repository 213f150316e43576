/*
 * Describes a loading row for an Epoxy list that binds no data. Its layout is view_holder_loading,
 * and neither setDataBindingVariables overload sets anything. It follows the same bind lifecycle
 * as the card models: a state check before bind, an optional bound listener, a second state check,
 * and an optional unbound listener after the base unbind. equals and hashCode add only whether
 * each listener is set on top of the base model's comparison. Two loading rows with equal base
 * state and the same listener presence therefore compare equal.
 */
package com.veltaren.android.legacy;

import android.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;

public class LoadingBindingModel_ extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, LoadingBindingModelBuilder {
  private OnModelBoundListener<LoadingBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onBoundListener;
  private OnModelUnboundListener<LoadingBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onUnboundListener;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after super.addTo, so its checks see the row as already added.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder object, int position) {
    // The bound listener runs before the post-bind check, so any change it makes to this model
    // fails that check.
    if (onBoundListener != null) {
      onBoundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder object) {
    // The base unbind runs first, then the optional listener.
    super.unbind(object);
    if (onUnboundListener != null) {
      onUnboundListener.onModelUnbound(this, object);
    }
  }

  @Override
  public LoadingBindingModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public LoadingBindingModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public LoadingBindingModel_ id(CharSequence key, long secondaryKey) {
    super.id(key, secondaryKey);
    return this;
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.view_holder_loading;
  }

  /**
   * The layout takes no variables, so there is nothing to set and nothing to check for.
   */
  @Override
  public void setDataBindingVariables(ViewDataBinding binding) {
  }

  @Override
  public void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
    // Whether or not the previous model is a loading row, no variables are set, because there is
    // nothing to compare.
    if (!(previousModel instanceof LoadingBindingModel_)) {
      setDataBindingVariables(binding);
      return;
    }
    LoadingBindingModel_ that = (LoadingBindingModel_) previousModel;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof LoadingBindingModel_)) return false;
    if (!super.equals(o)) return false;
    LoadingBindingModel_ that = (LoadingBindingModel_) o;
    if ((onBoundListener == null) != (that.onBoundListener == null)) {
      return false;
    }
    if ((onUnboundListener == null) != (that.onUnboundListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // With no fields of its own, the hash depends only on the base hash and two flags of 1 or 0
    // for the listeners.
    result = 31 * result + (onBoundListener != null ? 1 : 0);
    result = 31 * result + (onUnboundListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "LoadingBindingModel_{"
        + "}"
        + super.toString();
  }
}
