// Stand-in for revelationfix's LivingEntityEC (mixed into every LivingEntity): its per-entity data.
package com.mega.revelationfix.util;

public interface LivingEntityEC {
    Data revelationfix$livingECData();

    final class Data {
        public int banHealingTime;
    }
}
