/*
 * Mutable bundle of colours, a corner radius and labels for the camera and file-chooser screens.
 * The constructor fills in the button, icon and secondary-button values and the label text.
 * Callers then read or overwrite the public fields directly.
 */
package com.ralderel.sdk.core.internal.camera;

import android.graphics.Color;

public final class CameraStyle {

  //colors
  public int buttonTextColor;
  public int buttonBackgroundColor;
  public int buttonPressedBackgroundColor;
  public float buttonCornerRadius;

  //colors
  public int buttonDisabledTextColor;

  public int iconColor;

  //colors
  public int secondaryButtonTextColor;
  public int secondaryButtonBackgroundColor;
  public int secondaryButtonPressedBackgroundColor;
  public int secondaryButtonIconColor;

  /**
   * The reference is final, but the label fields are assigned one by one in the constructor, so
   * their text can still be changed later.
   */
  public final CameraLabels labels;

  // Colours and border width of the file chooser and the camera screen that the chat page
  // configures; unset ones stay 0.
  public int fileChooserBackgroundColor;
  public int fileChooserButtonBackgroundColor;
  public int fileChooserButtonForegroundColor;
  public int fileChooserButtonBorderColor;
  public float fileChooserButtonBorderWidth;
  public int fileChooserTitleTextColor;
  public int cameraActivityButtonBackgroundColor;
  public int cameraActivityButtonIconColor;
  public int cameraActivityButtonBorderColor;
  public int cameraActivityCaptureButtonColor;

  /**
   * Each pressed colour is parsed from the same string as its unpressed counterpart, so the two
   * start out equal until a caller changes one.
   */
  public CameraStyle() {
    int secondaryPressed = Color.parseColor("#5c5f6a");
    int secondary = Color.parseColor("#5c5f6a");
    int connectedVideoMainMenuBg = Color.parseColor("#26337c");
    int connectedVideoMainMenuBgPressed = Color.parseColor("#26337c");
    buttonTextColor = Color.WHITE;
    buttonDisabledTextColor = Color.WHITE;
    buttonBackgroundColor = connectedVideoMainMenuBg;
    buttonPressedBackgroundColor = connectedVideoMainMenuBgPressed;
    buttonCornerRadius = 10f;
    secondaryButtonBackgroundColor = secondary;
    secondaryButtonPressedBackgroundColor = secondaryPressed;
    secondaryButtonTextColor = Color.WHITE;
    // The secondary icon colour starts out equal to the secondary button background.
    secondaryButtonIconColor = secondaryPressed;
    iconColor = Color.WHITE;

    CameraLabels labels = new CameraLabels();
    labels.action = "Send";
    labels.op = "Retry";
    labels.target = "Take a photo";
    labels.deploymentInfo = "Record a video";
    labels.context = "Record a message";
    labels.resetup = "Upload a document";
    labels.additionalPolicy = "Upload";
    this.labels = labels;
  }
}
