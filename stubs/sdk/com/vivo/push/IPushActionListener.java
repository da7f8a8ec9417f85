// Stand-in for the vivo push SDK's switch callback: state 0 is success.
package com.vivo.push;

public interface IPushActionListener {

    void onStateChanged(int state);
}
