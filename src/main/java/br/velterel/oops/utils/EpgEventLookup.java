/*
 * Declares one lookup from an epoch-millisecond instant to an EpgEvent.
 */
package br.velterel.oops.utils;

import br.velterel.oops.model.EpgEvent;

public interface EpgEventLookup {

	EpgEvent getEventAt(long epochMillis);
}
