// Stand-in for the maker's ad service, which is not rebuilt: it loads and shows no ad.
package com.fw.basemodules.ad.tasks.app;

import android.app.Application;

public class ApplicationAdTask {
  public ApplicationAdTask(Application application) {
  }

  public void start() {
  }
}
