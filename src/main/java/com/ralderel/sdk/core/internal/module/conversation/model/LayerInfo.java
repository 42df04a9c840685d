/*
 * Immutable, Parcelable description of one layer: its id, type, state, owner person id and three
 * flags. writeToParcel and the Parcel constructor must keep the same field order, because Parcel
 * data carries no field names.
 */
package com.ralderel.sdk.core.internal.module.conversation.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LayerInfo implements Parcelable {
  public final String id;
  public final LayerType type;
  public final LayerState state;
  public final String layerOwnerPersonId;
  public final boolean myLayer;
  public final boolean displayed;
  public final boolean switchAllowed;

  public LayerInfo(String id, LayerType type, LayerState state,
    String layerOwnerPersonId, boolean myLayer, boolean displayed, boolean switchAllowed) {
    this.id = id;
    this.type = type;
    this.state = state;
    this.layerOwnerPersonId = layerOwnerPersonId;
    this.myLayer = myLayer;
    this.displayed = displayed;
    this.switchAllowed = switchAllowed;
  }

  /**
   * Enums are read with valueOf, so a name missing from this build's enum throws
   * IllegalArgumentException.
   */
  public LayerInfo(Parcel parcel) {
    this.id = parcel.readString();
    this.type = LayerType.valueOf(parcel.readString());
    this.state = LayerState.valueOf(parcel.readString());
    this.layerOwnerPersonId = parcel.readString();
    // Any nonzero byte reads as true; writeToParcel writes 1 for true and 0 for false.
    this.myLayer = parcel.readByte() != 0;
    this.displayed = parcel.readByte() != 0;
    this.switchAllowed = parcel.readByte() != 0;
  }

  public int describeContents() {
    return 0;
  }

  public void writeToParcel(Parcel parcel, int flags) {
    parcel.writeString(this.id);
    // Type and state must be non-null, since name() is called on them.
    parcel.writeString(this.type.name());
    parcel.writeString(this.state.name());
    parcel.writeString(this.layerOwnerPersonId);
    parcel.writeByte((byte)(this.myLayer ? 1 : 0));
    parcel.writeByte((byte)(this.displayed ? 1 : 0));
    parcel.writeByte((byte)(this.switchAllowed ? 1 : 0));
  }

  /**
   * Android uses this to rebuild instances from a Parcel; newArray only allocates an empty array
   * of the given size.
   */
  public static final Creator<LayerInfo> CREATOR = new Creator<LayerInfo>() {
    public LayerInfo createFromParcel(Parcel parcel) {
      return new LayerInfo(parcel);
    }

    public LayerInfo[] newArray(int size) {
      return new LayerInfo[size];
    }
  };
}
