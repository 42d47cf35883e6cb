// Stand-in for NativeActivity's native side under Robolectric, which cannot load a native
// library (and NativeActivity.onCreate casts the class loader to BaseDexClassLoader): onCreate
// runs only Activity.onCreate. Named in robolectric.properties.
package com.pelnefen.player;

import android.app.Activity;
import android.app.NativeActivity;
import android.os.Bundle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Implements(NativeActivity.class)
public class ShadowNativeActivity extends ShadowActivity {
    @RealObject
    private NativeActivity realActivity;

    @Implementation
    protected void onCreate(Bundle savedInstanceState) {
        Shadow.directlyOn(realActivity, Activity.class, "onCreate",
                ClassParameter.from(Bundle.class, savedInstanceState));
    }
}
