// Stand-in for revelationfix's DamageSourceInterface (mixed into every DamageSource).
package com.mega.revelationfix.safe;

public interface DamageSourceInterface {
    void revelationfix$setBypassArmor(boolean bypass);

    boolean revelationfix$isBypassArmor();
}
