package unnamed;

/** Stand-in for the media engine's player: the player type the controls hold. */
public interface PlayerHolder2 extends PlayerApi {
}
