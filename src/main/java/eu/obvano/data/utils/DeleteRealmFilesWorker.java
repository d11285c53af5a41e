/*
 * Background WorkManager task that deletes every entry in the app's files directory whose name
 * contains the realm_file_name input, then records completion in SharedPreferences obtained
 * through Koin. A missing input returns failure before any deletion or flag write; otherwise
 * success is returned even when the directory listing is null.
 */
package eu.obvano.data.utils;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.io.File;
import java.util.ArrayList;

import kotlin.io.FilesKt;
import kotlin.jvm.internal.Reflection;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

import timber.log.Timber;

public final class DeleteRealmFilesWorker
  extends Worker
  implements KoinComponent {
  public DeleteRealmFilesWorker(Context context, WorkerParameters workerParameters) {
    super(context,workerParameters);
  }
  
  @Override
  public ListenableWorker.Result doWork() {
    String realmFileNameSubstring = getInputData().getString("realm_file_name");
    if (realmFileNameSubstring == null) {
      return new ListenableWorker.Result.Failure();
    } else {
      File[] files = getApplicationContext().getFilesDir().listFiles();
      
      // listFiles returns null when the directory cannot be read; nothing is deleted then, but the
      // flag is still set.
      if (files != null) {
        ArrayList<File> realmFiles = new ArrayList<>();
        for (File file : files) {
          String name = file.getName();
          // This is a substring match, so input "app" matches both "app.realm" and
          // "app.realm.lock", and matching directories are removed recursively.
          if (name.contains(realmFileNameSubstring)) {
            realmFiles.add(file);
          }
        }
        
        for (File file : realmFiles) {
          Timber.d("deleting %s", file);
          FilesKt.deleteRecursively(file);
        }
      }
    }
    
    // SharedPreferences come from the component's scope, or from the root scope otherwise
    Object component = this;
    SharedPreferences sharedPreferences = (component instanceof KoinScopeComponent ?
      ((KoinScopeComponent)component).getScope() : getKoin().getScopeRegistry().getRootScope()).get(
      Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null
    );
    SharedPreferences.Editor editor = sharedPreferences.edit();
    // The flag is written with apply, so it is saved asynchronously and may land after the worker
    // returns.
    editor.putBoolean("is_realm_files_cleaned", true);
    editor.apply();
    return new ListenableWorker.Result.Success();
  }
  
  @Override
  public Koin getKoin() {
    return KoinComponent.DefaultImpls.getKoin(this);
  }
  
}
