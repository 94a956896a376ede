/*
 * Empty binder interface that NorleRiaServiceProxy and NorleRiaServiceStub both implement under
 * one descriptor string.
 */
package norleria;

import android.os.IInterface;

public interface NorleRiaService extends IInterface {
}
