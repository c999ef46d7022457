// Stands in for the ad SDK (Mobile Ads): the mediation adapter source; the stand-ins have none.
package adsdk;

public class AdapterCreator {
}
