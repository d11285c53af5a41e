package br.velterel.oops.repository;

/**
 * EPG last update repository interface
 */
public interface EpgLastUpdateRepository extends Repository {

    /**
     * Get the last update timestamp for selected EPG filters as defined for a request in server.
     *
     * @param customerId The customer {@code Id} to get last update
     * @param startDate The start date migration of request
     * @param endDate The end date migration of the request
     * @param channels The {@code Array} of channel IDs of the request. If {@code null}, get last update for ALL channel epg's.
     * @return The timestamp as a {@code long}
     */
    long getTimestamp(long customerId, long startDate, long endDate, Long[] channels);
}
