package br.velterel.oops.model;

import java.io.Serializable;

/**
 * A streaming edge server, as public/edge/getEdges lists them; passed to the screens in extras.
 * No code reads its keys (edges_id, edges_url, edges_speed_check_url), so none is declared.
 */
public class Edge implements Serializable {
}
