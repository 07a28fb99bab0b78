/*
 * Returns the shared SpStore registered under "Utils", creating and registering it on first use.
 */
package com.media.atkit.obf;

import java.util.HashMap;

public abstract class TaskRegistry {

    public static SpStore getTask(){
        String taskName = "Utils";

        // The static registry comes from SpStore, and every read and write of it here holds the
        // SpStore.class lock.
        HashMap<String, SpStore> maps = SpStore.instances;

        // "spUtils" only when the name is all whitespace
        for (int i = 0; i < 5; i++) {
            int i1 = taskName.charAt(i);
            if (!Character.isWhitespace(i1)) {
                break;
            } else if (i == 4) {
                taskName = "spUtils";
                break;
            }
        }
        final SpStore sp;
        synchronized (SpStore.class) {
            sp = maps.get(taskName);
        }
        // The second lookup under the lock stops two threads that both saw null from each creating
        // and registering a separate store.
        if (sp == null) {
            synchronized (SpStore.class) {
                SpStore sp1 = maps.get(taskName);
                if (sp1 == null) {
                    sp1 = new SpStore(taskName);
                    maps.put(taskName, sp1);
                }
                return sp1;
            }
        }
        return sp;
    }

}
