/*
 * Loads one stage from each object set and compares the loaded grid with that stage's .til
 * resource.
 */
package game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.io.ByteArrayOutputStream;

import org.junit.Test;

import unnamed.Util;

public class StageTest{
	@Test
	public void stagesOfBothObjectSetsLoad() throws Exception{
		for(int stage : new int[]{1, 6}){
			PlayScreen screen = Game.play(stage);
			byte[] file = Util.readBytes(screen, "tilesets/stage" + stage + ".til");
			ByteArrayOutputStream tiles = new ByteArrayOutputStream();
			for(byte[] row : screen.tiles) tiles.write(row);
			// The file's byte 1 is the row count, and the grid bytes start at offset 5, row after
			// row.
			assertEquals(file[1], screen.tiles.length);
			assertArrayEquals(java.util.Arrays.copyOfRange(file, 5, file.length), tiles.toByteArray());
			// Every tile value must have its sprite at index value - 1, the index Course draws
			// from.
			for(byte tile : tiles.toByteArray()) if(tile != 0) assertNotNull(screen.sprites[tile - 1]);
			// Loading counted exactly as many steps as it announced.
			assertEquals(screen.progress.total, screen.progress.done);
			assertNotNull(screen.player);
		}
	}
}
