// Stand-in for Crashlytics Answers (com.crashlytics.android.answers.Answers): a Fabric kit that reports nothing;
// the analytics service is not rebuilt.
package com.crashlytics.android.answers;

import io.fabric.sdk.android.Kit;

public class Answers extends Kit {
}
