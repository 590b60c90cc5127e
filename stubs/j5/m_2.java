// Stand-in for Google Mobile Ads' paid event listener (obfuscated j5.m_2, not served by Maven
// Central). A stand-in: the stand-in ads report each impression's value through it.
package j5;

public interface m_2 {
    void onPaidEvent(AdValue value);
}
