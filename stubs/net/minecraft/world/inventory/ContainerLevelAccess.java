// Stand-in for Minecraft 1.20.1: the level and position a menu is bound to (or none).
package net.minecraft.world.inventory;

import java.util.function.BiFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

/**
 * Only the two-argument lookup exists in this stub; Minecraft's interface also has an
 * Optional-returning form and a consumer form.
 */
public interface ContainerLevelAccess {
	ContainerLevelAccess f_39287_ = new ContainerLevelAccess() {
		@Override
		public <T> T m_39299_(BiFunction<Level, BlockPos, T> f, T otherwise) {
			return otherwise;
		}
	};

	static ContainerLevelAccess m_39289_(Level level, BlockPos pos) {
		return new ContainerLevelAccess() {
			@Override
			public <T> T m_39299_(BiFunction<Level, BlockPos, T> f, T otherwise) {
				T result = f.apply(level, pos);
				return result == null ? otherwise : result;
			}
		};
	}

	<T> T m_39299_(BiFunction<Level, BlockPos, T> f, T otherwise);
}
