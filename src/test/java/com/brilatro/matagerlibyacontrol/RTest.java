/*
 * Uses the Robolectric test application's resources to check that the generated R class and the
 * packaged resources agree. It checks that each id in R resolves back to its own type and name. It
 * checks that the application's label, icon and theme ids come from R. It reads resources of
 * several kinds back through the matching Resources calls. It checks that the splash-screen theme
 * resolves its attributes to the expected colors and drawable.
 */
package com.brilatro.matagerlibyacontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class RTest {
  private final Context context = RuntimeEnvironment.getApplication();
  private final Resources res = context.getResources();

  @Test
  public void everyIdNamesTheResourceOfItsTypeAndName() throws Exception {
    // Each nested class of R is one resource type, such as string or style, and its fields hold
    // that type's int ids.
    for (Class<?> type : R.class.getDeclaredClasses()) {
      String typeName = type.getSimpleName();
      for (Field field : type.getDeclaredFields()) {
        // Style names use dots, but R fields use underscores, so Theme_App_SplashScreen must match
        // Theme.App.SplashScreen.
        String name = typeName.equals("style") ? field.getName().replace('_', '.') : field.getName();
        // The fields are static, so getInt takes null.
        assertEquals(context.getPackageName() + ":" + typeName + "/" + name, res.getResourceName(field.getInt(null)));
      }
    }
  }

  @Test
  public void applicationTakesItsLabelIconAndThemeFromR() {
    ApplicationInfo info = context.getApplicationInfo();
    // These ids come from the application element of the manifest.
    assertEquals(R.string.app_name, info.labelRes);
    assertEquals(R.mipmap.ic_launcher, info.icon);
    assertEquals(R.style.AppTheme, info.theme);
  }

  @Test
  public void resourcesReadBackAsTheirKind() throws Exception {
    assertEquals("localhost", res.getString(R.string.react_native_dev_server_ip));
    assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
    assertNotNull(res.getDrawable(R.mipmap.ic_launcher, null));
    try (InputStream in = res.openRawResource(R.raw.keep)) {
      assertNotNull(in);
    }
    XmlResourceParser xml = res.getXml(R.xml.locales_config);
    // Skips events until the first start tag named locale.
    while (xml.next() != XmlPullParser.START_TAG || !xml.getName().equals("locale")) {}
    // The name attribute is read in the android namespace.
    assertEquals("en", xml.getAttributeValue("http://schemas.android.com/apk/res/android", "name"));

    Resources.Theme theme = res.newTheme();
    // Applying the style with force set to true lets it override any value already in the fresh
    // theme.
    theme.applyStyle(R.style.Theme_App_SplashScreen, true);
    TypedArray a = theme.obtainStyledAttributes(new int[] {
        android.R.attr.colorPrimary, android.R.attr.windowSplashScreenBackground, android.R.attr.windowSplashScreenAnimatedIcon});
    // The TypedArray indexes follow the attribute array above, and 0 is the default when an
    // attribute is unset.
    assertEquals(res.getColor(R.color.colorPrimary, null), a.getColor(0, 0));
    assertEquals(res.getColor(R.color.splashscreen_background, null), a.getColor(1, 0));
    assertEquals(R.drawable.splashscreen_logo, a.getResourceId(2, 0));
  }
}
