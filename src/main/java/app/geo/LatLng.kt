package app.geo

/** A latitude and longitude pair, as IpInfo parses it from its location text. */
class LatLng(var lat: Double, var lng: Double)
