// Stand-in for the SOOMLA store library (its old API is not served): called members only.
package com.soomla.store.domain.data;

public class VirtualGood {
}
