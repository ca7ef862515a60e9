/*
 * Lets the player type a number and spend that many experience levels on one of four mastery point
 * pools, by sending chat commands from the client. m_7856_ builds the exp text box and four
 * buttons and stores each one in the guistate map shared with ExptocurseMenu, under keys such as
 * "text:exp". Every button handler parses exp's text the same way and differs only in the pool
 * name in its command. exp is registered with m_7787_ rather than m_142416_, and m_88315_,
 * m_7933_, m_181908_ and m_6574_ each reach it explicitly.
 */
package net.veltetec.cursedfatejoel.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.HashMap;

import net.veltetec.cursedfatejoel.world.inventory.ExptocurseMenu;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ExptocurseScreen extends AbstractContainerScreen<ExptocurseMenu> {
	/**
	 * Static and taken from ExptocurseMenu, so every screen instance writes into the same map, and
	 * a later m_7856_ overwrites earlier entries under the same keys.
	 */
	private final static HashMap<String, Object> guistate = ExptocurseMenu.guistate;
	private final Level world;
	private final int x, y, z;
	private final Player entity;
	EditBox exp;
	Button button_melee;
	Button button_curse_energy;
	Button button_weapon;
	Button button_innate;

	public ExptocurseScreen(ExptocurseMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		// The 180 by 85 panel size is passed in m_7286_ as both the drawn size and the texture
		// size of the background.
		this.f_97726_ = 180;
		this.f_97727_ = 85;
	}

	private static final ResourceLocation texture = new ResourceLocation("cursedfatejoel:textures/screens/exptocurse.png");

	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		this.m_280273_(guiGraphics);
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		// exp is drawn after the superclass pass and before the m_280072_ call.
		exp.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		this.m_280072_(guiGraphics, mouseX, mouseY);
	}

	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int gx, int gy) {
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		guiGraphics.m_280163_(texture, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_, this.f_97726_, this.f_97727_);
		RenderSystem.disableBlend();
	}

	@Override
	public boolean m_7933_(int key, int b, int c) {
		// Key code 256 calls m_6915_ on the client player and returns true, so neither exp nor the
		// superclass sees that key.
		if (key == 256) {
			this.f_96541_.f_91074_.m_6915_();
			return true;
		}
		// While exp.m_93696_() is true, exp's handler result is returned and the superclass never
		// gets the key.
		if (exp.m_93696_())
			return exp.m_7933_(key, b, c);
		return super.m_7933_(key, b, c);
	}

	@Override
	public void m_181908_() {
		super.m_181908_();
		exp.m_94120_();
	}

	@Override
	public void m_6574_(Minecraft minecraft, int width, int height) {
		// The text is read before the superclass call and written back after it. If that call
		// re-runs m_7856_ and replaces exp with a new box, the typed value carries over.
		String expValue = exp.m_94155_();
		super.m_6574_(minecraft, width, height);
		exp.m_94144_(expValue);
	}

	@Override
	protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.cursedfatejoel.exptocurse.label_exp_to_curse_energy"), 39, 4, -1, false);
	}

	@Override
	public void m_7856_() {
		super.m_7856_();
		// Offsets are from f_97735_ and f_97736_, so the 54 by 18 box sits 60 right and 16 down
		// from the panel corner.
		this.exp = new EditBox(this.f_96547_, this.f_97735_ + 60, this.f_97736_ + 16, 54, 18, Component.m_237115_("gui.cursedfatejoel.exptocurse.exp")) {
			@Override
			public void m_94164_(String text) {
				// After the super call, an empty value sets m_94167_ to the translated exp label
				// and any other value sets it to null. The m_94192_ override below repeats the
				// same check.
				super.m_94164_(text);
				if (this.m_94155_().isEmpty())
					this.m_94167_(Component.m_237115_("gui.cursedfatejoel.exptocurse.exp").getString());
				else
					this.m_94167_(null);
			}

			@Override
			public void m_94192_(int pos) {
				super.m_94192_(pos);
				if (this.m_94155_().isEmpty())
					this.m_94167_(Component.m_237115_("gui.cursedfatejoel.exptocurse.exp").getString());
				else
					this.m_94167_(null);
			}
		};
		// Sets the same label up front, because the box starts empty and neither override has run
		// yet.
		exp.m_94167_(Component.m_237115_("gui.cursedfatejoel.exptocurse.exp").getString());
		exp.m_94199_(32767);
		guistate.put("text:exp", exp);
		this.m_7787_(exp);
		button_melee = Button.m_253074_(Component.m_237115_("gui.cursedfatejoel.exptocurse.button_melee"), e -> {
			// parseInt fails on empty text, on letters, and on values outside int range such as
			// "3000000000". In each of those cases the handler returns and sends nothing.
			int amount = 0;
			try {
				amount = Integer.parseInt(exp.m_94155_());
			} catch (Exception ignored) {
				return;
			}
			// With the text "5", this sends "cursedfate SetMastery Points Melee 5 @s" and then "xp
			// add @s -5 levels". Both are sent only when the minecraft instance and its player are
			// present.
			if (this.f_96541_ != null && this.f_96541_.f_91074_ != null) {
				this.f_96541_.f_91074_.f_108617_.m_246623_("cursedfate SetMastery Points Melee " + amount + " @s");
				this.f_96541_.f_91074_.f_108617_.m_246623_("xp add @s " + (-amount) + " levels");
			}
		}).m_252987_(this.f_97735_ + 3, this.f_97736_ + 37, 51, 20).m_253136_();
		guistate.put("button:button_melee", button_melee);
		this.m_142416_(button_melee);
		// Same flow as the melee button with the pool name CE; the weapon and innate buttons below
		// use Weapon and Innate.
		button_curse_energy = Button.m_253074_(Component.m_237115_("gui.cursedfatejoel.exptocurse.button_curse_energy"), e -> {
			int amount = 0;
			try {
				amount = Integer.parseInt(exp.m_94155_());
			} catch (Exception ignored) {
				return;
			}
			if (this.f_96541_ != null && this.f_96541_.f_91074_ != null) {
				this.f_96541_.f_91074_.f_108617_.m_246623_("cursedfate SetMastery Points CE " + amount + " @s");
				this.f_96541_.f_91074_.f_108617_.m_246623_("xp add @s " + (-amount) + " levels");
			}
		}).m_252987_(this.f_97735_ + 45, this.f_97736_ + 61, 87, 20).m_253136_();
		guistate.put("button:button_curse_energy", button_curse_energy);
		this.m_142416_(button_curse_energy);
		button_weapon = Button.m_253074_(Component.m_237115_("gui.cursedfatejoel.exptocurse.button_weapon"), e -> {
			int amount = 0;
			try {
				amount = Integer.parseInt(exp.m_94155_());
			} catch (Exception ignored) {
				return;
			}
			if (this.f_96541_ != null && this.f_96541_.f_91074_ != null) {
				this.f_96541_.f_91074_.f_108617_.m_246623_("cursedfate SetMastery Points Weapon " + amount + " @s");
				this.f_96541_.f_91074_.f_108617_.m_246623_("xp add @s " + (-amount) + " levels");
			}
		}).m_252987_(this.f_97735_ + 59, this.f_97736_ + 37, 56, 20).m_253136_();
		guistate.put("button:button_weapon", button_weapon);
		this.m_142416_(button_weapon);
		button_innate = Button.m_253074_(Component.m_237115_("gui.cursedfatejoel.exptocurse.button_innate"), e -> {
			int amount = 0;
			try {
				amount = Integer.parseInt(exp.m_94155_());
			} catch (Exception ignored) {
				return;
			}
			if (this.f_96541_ != null && this.f_96541_.f_91074_ != null) {
				this.f_96541_.f_91074_.f_108617_.m_246623_("cursedfate SetMastery Points Innate " + amount + " @s");
				this.f_96541_.f_91074_.f_108617_.m_246623_("xp add @s " + (-amount) + " levels");
			}
		}).m_252987_(this.f_97735_ + 120, this.f_97736_ + 37, 56, 20).m_253136_();
		guistate.put("button:button_innate", button_innate);
		this.m_142416_(button_innate);
	}
}
